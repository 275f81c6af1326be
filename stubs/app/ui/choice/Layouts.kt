// Compose ui's layout functions under the names the app's merged restart lambdas use; the composables go
// through the Compose bridge.
package app.ui.choice

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeLayoutState

object Layouts {
    /** MultiMeasureLayout(modifier, content, measurePolicy) */
    @JvmStatic
    fun layout(modifier: Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) =
        bridge.multiMeasureLayout(modifier, content, measurePolicy, composer, changed)

    /** SubcomposeLayout(state, modifier, measurePolicy) */
    @JvmStatic
    fun subcomposeLayout(state: SubcomposeLayoutState, modifier: Modifier, measurePolicy: Any, composer: Composer, changed: Int) =
        bridge.subcomposeLayout(state, modifier, measurePolicy, composer, changed)

    /** The modifier's materializer (ui's materializerOf). */
    @JvmStatic
    fun modifierMaterializer(modifier: Modifier): Any = androidx.compose.ui.layout.materializerOf(modifier)
}
