/*
 * Sets a question row's accessibility content description from the label and the question body,
 * joined by one space.
 */
package arrangement

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import examstate.QuestionUiState

/** The question row's semantics ([kind] 15): read out as its label and its question. */
class SemanticsAction(val question: QuestionUiState, val kind: Int, val label: String) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = "$label ${question.body}"
        // Unit fills the Any? return type of the function.
        return Unit
    }
}
