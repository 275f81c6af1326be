// Stands in for androidx.core's AccessibilityViewCommand: the swipe-dismiss action run on a view.
package checks

import android.view.View

interface Checker {
    fun perform(view: View): Boolean
}
