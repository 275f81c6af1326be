// Stands in for androidx.core's OnApplyWindowInsetsListener under the name dispatch4 MultiDispatcher implements.
package app.viewcompat

import android.view.View
import androidx.core.view.WindowInsetsCompat

interface LayoutCallback {
    fun applyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
