// Compose helpers under the names the app's compiled Compose code uses: the border modifier, and the outlines R8
// made of the compiled layout node steps (key hash, materialized modifier, closing groups).
package composeutil

import androidx.compose.foundation.border
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp

object Borders {
    @JvmStatic
    fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
        modifier.border(width.dp, Color(color.toULong()), shape)
}

object LayoutHelpers {
    /** Remembers the node's key hash and sets it on the node. */
    @JvmStatic
    internal fun updateKeyHash(hash: Int, composer: Composer, value: Int, setter: (ComposeUiNode, Int) -> Unit) {
        composer.updateRememberedValue(hash)
        composer.apply(value, setter)
    }

    /** Applies the materialized modifier to the node, then opens the content's group. */
    @JvmStatic
    internal fun materialize(changed: Int, materializer: Any, updater: SkippableUpdater<ComposeUiNode>, composer: Composer, key: Int) {
        bridge.unchecked<(Any?, Composer, Int) -> Unit>(materializer)(updater, composer, changed)
        composer.startReplaceableGroup(key)
    }

    /** Ends the open groups innermost first: true ends a node, false a replaceable group. */
    @JvmStatic
    fun closeGroups(composer: Composer, vararg nodes: Boolean) {
        for (node in nodes) if (node) composer.endNode() else composer.endReplaceableGroup()
    }
}
