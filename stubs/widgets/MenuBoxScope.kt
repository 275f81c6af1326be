// Material 3's ExposedDropdownMenuBoxScope and its menu under the names the app's compiled Compose code uses; the
// menu goes through the Compose bridge.
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import scrolling.ScrollPosition

typealias MenuBoxScope = androidx.compose.material3.ExposedDropdownMenuBoxScope

/** ExposedDropdownMenu(expanded, onDismissRequest, modifier, scrollState, content) */
@Suppress("UNCHECKED_CAST")
fun MenuBoxScope.Menu(
    expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier, scrollState: ScrollPosition, content: ComposableLambda,
    composer: Composer, changed: Int,
) = bridge.exposedDropdownMenu(this, expanded, onDismissRequest as () -> Unit, modifier, scrollState, content, composer, changed)
