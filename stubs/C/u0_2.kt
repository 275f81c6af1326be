// Stands in for the shrunk DisposableEffectResult of Compose's Transition effects (app.datastore.ActionDispatcher
// kinds 9, 11-13): disposing takes the item added by the effect off its transition again.
package C

import androidx.compose.runtime.DisposableEffectResult

class u0_2(private val state: Any?, private val kind: Int, private val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (state as x.K_2).a.h.remove(item)
            8 -> (state as x.j0_2<*>).i.remove(item)
            else -> (state as x.j0_2<*>).h.remove(item)
        }
    }
}
