// Stands in for Compose ui's popup (app.util.SwitchLambda kind 9) under shrunk names: the popup layout (q) with its
// position provider, the provider (t_2) and the effect result that does nothing when disposed (e_2).
package b1

import androidx.compose.runtime.DisposableEffectResult

typealias t_2 = androidx.compose.ui.window.PopupPositionProvider

class q {
    var provider: t_2? = null
    var positionUpdates = 0

    fun setPositionProvider(provider: t_2) {
        this.provider = provider
    }

    /** updatePosition */
    fun i() {
        positionUpdates++
    }
}

class e_2 : DisposableEffectResult {
    override fun dispose() {}
}
