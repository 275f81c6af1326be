// ComposeUiNode's constructor and setters under the names the app's compiled Compose code uses.
package uinode

import androidx.compose.ui.node.ComposeUiNode

internal object NodeSetters {
    @JvmField val nodeFactory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setKeyHash = ComposeUiNode.SetCompositeKeyHash
}
