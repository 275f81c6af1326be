/*
 * Draws a question row's header inside its constraint layout.
 */
package layout

import androidx.compose.runtime.Composer
import examstate.QuestionUiState

/** The question row's header, laid out in its constraint layout; [onMeasured] tells the layout its content is set. */
class ConstraintContent(val scope: Any?, val onMeasured: () -> Any?, val question: QuestionUiState) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The header is drawn before onMeasured runs, so the callback sees it already set. The
        // changed flags pass through as given.
        bridge.questionHeader(question.body, composer, changed)
        onMeasured()
    }
}
