// Stands in for a shrunk DisposableEffectResult merged by the shrinker (app.util.SwitchLambda kinds 1 and 11):
// kind 7 takes a popup window off its window manager, kind 12 disposes an Rx subscription.
package E

import androidx.compose.runtime.DisposableEffectResult

class t_2(private val kind: Int, private val target: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            7 -> (target as T.B0_2).let { it.K.removeViewImmediate(it) }
            else -> (target as io.reactivex.rxjava3.disposables.Disposable).dispose()
        }
    }
}
