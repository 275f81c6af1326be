// Material 3's ExposedDropdownMenuBoxScope and its menu under the names the app's compiled Compose code uses; the
// menu goes through the Compose bridge.
package widgets

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier

/** ExposedDropdownMenu(expanded, onDismissRequest, modifier, scrollState, content) */
@Suppress("UNCHECKED_CAST")
fun ExposedDropdownMenuBoxScope.Menu(
    expanded: Boolean, onDismissRequest: Function0<*>, modifier: Modifier, scrollState: ScrollState, content: ComposableLambda,
    composer: Composer, changed: Int,
) = bridge.exposedDropdownMenu(this, expanded, onDismissRequest as () -> Unit, modifier, scrollState, content, composer, changed)
