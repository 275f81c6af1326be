/*
 * Binds a question to a row's click callback.
 */
package node

import examstate.QuestionUiState

/** The question row's click ([kind] 10): hands the question to [onClick]. */
class ClickAction(val onClick: (Any?) -> Any?, val kind: Int, val question: QuestionUiState) : () -> Unit {
    override fun invoke() {
        // onClick's result is discarded.
        onClick(question)
    }
}
