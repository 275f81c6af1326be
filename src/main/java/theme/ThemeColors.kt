/*
 * Gives Java callers one static call that reads a colour attribute from the view's theme as an
 * ARGB int.
 */
package theme

import android.view.View
import com.google.android.material.color.MaterialColors

/** Resolves a theme color attribute against a view's theme. */
object ThemeColors {
    @JvmStatic
    fun resolveColor(view: View, attr: Int): Int = MaterialColors.getColor(view, attr)
}
