// Compose's Popup under the name the app's merged restart lambda uses.
package popup

import androidx.compose.runtime.Composer
import androidx.compose.ui.window.PopupPositionProvider

object Popups {
    @JvmStatic
    fun popup(onDismissRequest: () -> Unit, positionProvider: PopupPositionProvider, content: Any, composer: Composer, changed: Int) =
        bridge.popup(onDismissRequest, positionProvider, content, composer, changed)
}
