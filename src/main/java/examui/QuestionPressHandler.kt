/*
 * Turns pointer presses on a question row into press-state updates and start and end callbacks.
 */
package examui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import examstate.QuestionUiState

/**
 * The question row's press handling: while pressed, [pressState] is true and [onGesture] has the question; on
 * release [onGestureEnd] gets it.
 */
class QuestionPressHandler(
    val onGesture: (Any?) -> Any?,
    val question: QuestionUiState,
    val onGestureEnd: (Any?) -> Any?,
    val pressState: MutableState<Boolean>,
    val continuation: Any?,
) {
    /**
     * detectTapGestures keeps listening until the pointer scope is cancelled. tryAwaitRelease
     * returns on release and also on a cancelled gesture, and its result is ignored, so both paths
     * clear pressState and call onGestureEnd.
     */
    suspend fun handle(scope: PointerInputScope) = scope.detectTapGestures(onPress = {
        pressState.value = true
        onGesture(question)
        tryAwaitRelease()
        pressState.value = false
        onGestureEnd(question)
    })
}

/** constraintlayout-compose's design-info semantics of its measurer; that library is not in this build. */
class MeasurerSemantics(val measurer: Any?, val kind: Int) : (Any?) -> Unit {
    /**
     * Leaves the receiver unchanged.
     */
    override fun invoke(receiver: Any?) {}
}
