// Compose ui's layout-node owner and ComposeUiNode's setters under the names the app's compiled Compose code uses.
package node

import androidx.compose.ui.node.ComposeUiNode

internal typealias NodeOwner = androidx.compose.ui.node.Owner

internal object UiNodeOps {
    @JvmField val nodeFactory = ComposeUiNode.Constructor
    @JvmField val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
    @JvmField val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
    @JvmField val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
}
