// Compose ui's common composition locals and UriHandler under the names the app's merged restart lambda uses.
package platform

import androidx.compose.runtime.Composer
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.UriHandler

internal object PlatformLocals {
    @JvmStatic
    fun provideCommonLocals(owner: Owner, uriHandler: UriHandler, content: Any, composer: Composer, changed: Int) =
        bridge.provideCommonCompositionLocals(owner, uriHandler, content, composer, changed)
}
