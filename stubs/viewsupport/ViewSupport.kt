// Stands in for androidx.core's ViewCompat map of view tags, which dispatch5 MultiHandler's library bodies read.
package viewsupport

import android.view.View
import java.util.WeakHashMap

object ViewSupport {
    @JvmField val tagMap = WeakHashMap<View, Any>()
}
