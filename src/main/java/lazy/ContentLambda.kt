/*
 * Wraps content in the app's Material theme.
 */
package lazy

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composer

/** The app theme's content ([kind] 6): [content] inside Material's theme with [colorScheme]. */
class ContentLambda(val colorScheme: ColorScheme, val content: Any, val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    /**
     * Passes the changed flags captured at construction, not the changedFlags of this call.
     */
    override fun invoke(composer: Composer, changedFlags: Int) = bridge.materialTheme(colorScheme, content, composer, changed)
}
