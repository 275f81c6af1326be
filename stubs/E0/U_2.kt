// Stands in for a shrunk lambda of compose runtime-rxjava3's subscribeAsState (app.util.SwitchLambda kind 11): kind 3
// writes each item into the state.
package E0

import androidx.compose.runtime.MutableState

class U_2(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        state.value = item
    }
}
