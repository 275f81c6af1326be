// Stands in for CoordinatorLayout with the two fields of its window-insets handling that the real class keeps
// private, under their shrunk names (T the last insets, U whether the status-bar background draws), and for its
// LayoutParams.
package coordinator

import android.content.Context
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat

open class CoordinatorLayout(context: Context) : androidx.coordinatorlayout.widget.CoordinatorLayout(context) {
    /**
     * Never updated here, whereas CoordinatorLayout sets both whenever window insets are
     * dispatched to it.
     */
    @JvmField var T: WindowInsetsCompat? = null
    @JvmField var U = false
}

