// The compiled layout node outlines under the second name R8 gave them (the same steps as composeutil.LayoutHelpers).
package helpers

import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.node.ComposeUiNode
import composeutil.LayoutHelpers

internal object ComposeHelpers {
    @JvmStatic
    fun applyKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) =
        LayoutHelpers.updateKeyHash(hash, composer, value, setter)

    @JvmStatic
    fun startMaterialized(changed: Int, materializer: Any, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) =
        LayoutHelpers.materialize(changed, materializer, updater, composer, key)

    @JvmStatic
    fun closeGroups(composer: Composer, vararg nodes: Boolean) = LayoutHelpers.closeGroups(composer, *nodes)
}
