// Stands in for androidx.core's AccessibilityViewCommand as the shrunk code implements it.
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
