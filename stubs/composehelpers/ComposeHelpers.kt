// Stands in for constraintlayout-compose's remembered measure policy (that library is not served): it stacks the
// children top to bottom.
package composehelpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.MeasurePolicy

object ConstraintPolicies {
    /** The layout's measure policy and the callback its content calls once measured (it marks [ready]). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun rememberMeasurePolicy(scope: Any?, ready: MutableState<Boolean>, measurer: Any?, composer: Composer): Pair<MeasurePolicy, () -> Any?> {
        // Ignores scope and measurer: constraintlayout-compose places children by their
        // constraints, but this stacks them at x 0.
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
