// Stands in for Compose ui's popup (app.util.SwitchLambda kind 9) under shrunk names: the popup layout (q) with its
// position provider, the provider and the effect result that does nothing when disposed (e_2).
package b1

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.window.PopupPositionProvider

class q {
    var provider: PopupPositionProvider? = null
    var positionUpdates = 0

    fun setPositionProvider(provider: PopupPositionProvider) {
        this.provider = provider
    }

    /** updatePosition */
    fun i() {
        // Only counts the call, while Compose's updatePosition recomputes and moves the popup.
        positionUpdates++
    }
}

class e_2 : DisposableEffectResult {
    override fun dispose() {}
}
