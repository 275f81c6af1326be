/*
 * Draws a panel's body with the panel's colours.
 */
package measure

import androidx.compose.runtime.Composer
import widgets.PanelColors

/** A panel's content: its [body] drawn with the panel's [colors] ([kind] 10). */
class PanelContentLambda(val body: Function3<*, *, *, *>, val kind: Int, val colors: PanelColors) : Function2<Any?, Any?, Any?> {
    /**
     * The unchecked cast holds because function types are erased at runtime. body gets colors
     * first, then the composer and changed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (body as (Any?, Any?, Any?) -> Any?)(colors, composer as Composer, changed)
}
