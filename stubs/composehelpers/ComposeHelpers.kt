// The compiled layout node outlines under a third name, and a stand-in for constraintlayout-compose's remembered
// measure policy (that library is not served): it stacks the children top to bottom.
package composehelpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import composeutil.LayoutHelpers

internal object NodeHelpers {
    @JvmStatic
    fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) =
        LayoutHelpers.updateKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun startContent(changed: Int, materializer: Any, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) =
        LayoutHelpers.materialize(changed, materializer, updater, composer, key)

    @JvmStatic
    fun endContent(composer: Composer, vararg nodes: Boolean) = LayoutHelpers.closeGroups(composer, *nodes)
}

object ConstraintPolicies {
    /** The layout's measure policy and the callback its content calls once measured (it marks [ready]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberMeasurePolicy(scope: Any?, ready: MutableState<Boolean>, measurer: Any?, composer: Composer): Pair<MeasurePolicy, () -> Any?> {
        val policy = MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minHeight = 0)) }
            val width = placeables.maxOfOrNull { it.width }?.coerceIn(constraints.minWidth, constraints.maxWidth) ?: constraints.minWidth
            val height = placeables.sumOf { it.height }.coerceIn(constraints.minHeight, constraints.maxHeight)
            layout(width, height) {
                var y = 0
                placeables.forEach { it.place(0, y); y += it.height }
            }
        }
        return policy to { ready.value = true }
    }
}
