// Stands in for androidx.core's ViewCompat pieces that dispatch5 MultiHandler's library bodies read: its map of view
// tags, the window insets and a listener of them.
package viewsupport

import android.view.View
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

interface LayoutCallback {
    fun onApplyWindowInsets(v: View?, insets: WindowInsetsCompat?): WindowInsetsCompat?
}

object ViewSupport {
    @JvmField val tagMap = WeakHashMap<View, Any>()
}
