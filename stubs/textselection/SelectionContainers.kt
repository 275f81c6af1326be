// Stands in for Compose foundation's internal selection container restart: it composes the content.
package textselection

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import selection.SelectionManager

object SelectionContainers {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun container(modifier: Modifier, manager: SelectionManager, content: ComposableLambda, composer: Composer, changed: Int) {
        // Ignores modifier and manager, which Compose applies around the content.
        content.invoke(composer, changed)
    }
}
