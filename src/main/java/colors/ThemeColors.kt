package colors

import android.view.View

/** Resolves a theme color attribute against a view's theme. */
object ThemeColors {
    @JvmStatic
    fun resolve(view: View, attr: Int): Int = theme.ThemeColors.resolveColor(view, attr)
}
