/*
 * Holds the custom quiz setup screen's types: the two choice enums, the full view state the screen
 * renders, and the action hierarchy a QuizHandler takes. Every Set* change is a QuizSetupAction,
 * which is a QuizAction, so a single handle call accepts all of them. The enum fields in the view
 * state are nullable, so "nothing chosen yet" stays distinct from either option.
 */
package app.quiz

import androidx.fragment.app.Fragment
import app.databinding.QuizSettingsBinding
import com.cyriro.android.util.AccessibleText

/** When the answers of a custom quiz are shown. */
enum class AnswerTiming { AS_I_GO, AT_THE_END }

/** How a custom quiz's answers are submitted. */
enum class SubmitMode { AUTOMATIC, MANUAL }

/** What the custom quiz setup screen shows. */
data class QuizViewState(
    val headerState: AccessibleText,
    val startEnabled: Boolean,
    val startText: String,
    val sliderEnabled: Boolean,
    val sliderValue: Float,
    val sliderMax: Float,
    val sliderMaxText: String,
    val availableText: String,
    val availableStyle: Int,
    val firstCountText: String,
    val secondCountText: String,
    val thirdCountText: String,
    val fourthCountText: String,
    val isEmpty: Boolean,
    val answerTiming: AnswerTiming?,
    val submitMode: SubmitMode?,
    val showSubmitOptions: Boolean
)

/** The custom quiz setup screen. */
class QuizSettingsFragment : Fragment() {
    /**
     * Starts as null, so any code that reads it has to handle the case where no view is bound.
     */
    var binding: QuizSettingsBinding? = null
}

/** A change the user makes to the custom quiz setup. */
abstract class QuizAction

/** Takes the setup screen's actions. */
interface QuizHandler {
    fun handle(action: QuizAction)
}

/** A change to the custom quiz setup's choices (the Set* actions). */
abstract class QuizSetupAction : QuizAction()
