/*
 * Supplies the small pieces that wire the take-quiz presenter's streams. A consumer hands stream
 * values to the fragment, a side-effect transformer passes events through, and Rx functions turn
 * view events into quiz actions or tap events. The mappers are stateless values, so one instance
 * serves every subscription.
 */
package app.takequiz

import app.questiongrid.QuestionGridTab
import com.cyriro.android.takequiz.TakeQuizFragment
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** Where the take-quiz screen's navigation goes (the launch activity). */
interface TakeQuizNavigator

/** The fragment's own work on a presenter stream: 0 opens the question grid sheet, 1 shows a background image. */
class FragmentCallbacks(private val fragment: TakeQuizFragment, private val kind: Int) : Consumer<Any?> {
    /**
     * Every kind other than 0 takes the background-image branch, so its value must be a String or
     * the cast throws ClassCastException.
     */
    override fun accept(value: Any?) = when (kind) {
        0 -> fragment.transitionConsumer().accept(Unit)
        else -> fragment.backgroundImageConsumer().accept(value as String)
    }
}

/** The screen's events that lead to the dialogs, plans or results, on the main thread as they arrive. */
object EffectTransformers {
    /**
     * Returns the upstream as it is and adds no operator, so events keep the thread and order they
     * were emitted with.
     */
    @JvmField
    val SIDE_EFFECTS = ObservableTransformer<Any, Any> { it }
}

/** A tap event becomes the state's tap event, which the navigation follows; another result stays as it is. */
internal val tapEventMapper = Function<Any, Any> { if (it is QuizTapEvent) SetTapEvent(it) else it }
/**
 * Wraps each selected grid tab in a SetSelectedQuestionGridTab action through the constructor
 * reference.
 */
internal val gridTabMapper = Function<QuestionGridTab, SetSelectedQuestionGridTab>(::SetSelectedQuestionGridTab)

/** A tap on the grid-sheet opener is the tap event QuestionGridOpened (the view model shows the sheet's first tab). */
internal val gridSheetOpenedMapper = Function<Any?, QuizTapEvent> { QuestionGridOpened }
/**
 * Whatever the dismissal carries, the result is TapEventNoOp, so closing a dialog never repeats an
 * earlier tap event.
 */
internal val dialogDismissedMapper = Function<Any?, QuizTapEvent> { TapEventNoOp }
