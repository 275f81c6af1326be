// Compose ui's layout-node owner and ComposeUiNode's setters under the names the app's compiled Compose code uses.
package node

import androidx.compose.ui.node.ComposeUiNode

/** The modifier's materializer (ui's materializerOf). */
object LayoutFactory {
    @JvmStatic
    fun materializerOf(modifier: androidx.compose.ui.Modifier): Any = androidx.compose.ui.layout.materializerOf(modifier)
}

/** ComposeUiNode's constructor and setters under the question row's names. */
internal object NodeSetters {
    @JvmField val CONSTRUCTOR = ComposeUiNode.Constructor
    @JvmField val SET_MEASURE_POLICY = ComposeUiNode.SetMeasurePolicy
    @JvmField val SET_LOCALS = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val SET_COMPOSITE_KEY_HASH = ComposeUiNode.SetCompositeKeyHash
}

internal object UiNodeOps {
    @JvmField val nodeFactory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
}
