// Compose's pointerInput modifier under the name the question row uses, running its press handler.
package pointer

import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import examui.QuestionPressHandler

object PointerInputs {
    @JvmStatic
    fun pointerInput(modifier: Modifier, key: Any?, handler: QuestionPressHandler): Modifier =
        modifier.pointerInput(key) { handler.handle(this) }
}
