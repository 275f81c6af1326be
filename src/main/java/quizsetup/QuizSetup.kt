/*
 * Declares what the quiz-setup dialog reports back (a picked quiz, a request for a custom quiz, or
 * a dismissal), the options it gathers, and the dialog with its two callbacks set by the caller.
 */
package quizsetup

import androidx.fragment.app.DialogFragment
import tracking.QuizEntryPoint

/**
 * Being sealed, a when over the three actions needs no else branch.
 */
sealed interface QuizSetupAction

/** A quiz was picked in the setup dialog; result is what the caller gets back. */
data class QuizSelected(val result: Any) : QuizSetupAction

object CustomQuizRequested : QuizSetupAction

object SetupDismissed : QuizSetupAction

data class QuizSetupState(
    val questionCount: Int,
    val timeLimit: Int?,
    val includeAnswered: Boolean,
    val includeFlagged: Boolean,
    val subjects: List<String>,
)

/** The quiz-setup dialog with the callbacks its caller sets. */
open class QuizSetupDialog : DialogFragment() {
    /**
     * This stays null until the caller sets it.
     */
    var onResult: ((Any) -> Unit)? = null
    var onQuizTypeSelected: ((QuizEntryPoint) -> Unit)? = null
}

class QuizSetupScreen(val dialog: QuizSetupDialog)
