/*
 * Holds the review list's pieces: functions that pull answers out of quizzes with one answer kept
 * per question, the list's state, and the changes that each replace one state field. The state's
 * fields are vars with defaults, so a fresh state has no exam, no subjects, an empty search, no
 * rows and NoTapEvent.
 */
package reviewlist

import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Quiz
import quiz.AnsweredQuestion

/** Builds the review list's rows (app.launch.support.ActionDispatcher's last apply branch). */
object ReviewDataMapper

/** Kind 1: a quiz's answers. */
class QuizTransform(@Suppress("UNUSED_PARAMETER") kind: Int) : (Any?) -> List<Answer> {
    /**
     * The argument must be a Quiz; anything else, null included, fails the cast.
     */
    override fun invoke(quiz: Any?) = (quiz as Quiz).answers
}

/** How the review list takes answers out of quizzes: one list of them, one row a question. */
object AnswerSelectors {
    @JvmField
    val FLATTEN: (List<Answer>) -> Iterable<Answer> = { it }

    /**
     * Keying by questionId means a distinct step keeps the first answer seen for each question and
     * drops the later ones.
     */
    @JvmField
    val DISTINCT_KEY: (Answer) -> Any = { it.questionId }
}

/** Reduces the review list's changes into its state (ActionDispatcher kind 5). */
object ReviewReducer

/** The review list: its exam, subject filter, search, rows, pending tap, tab and the tabs' scroll positions. */
data class ReviewState(
    var exam: Any? = null,
    var selectedSubjects: Set<Any?> = emptySet(),
    var searchText: String = "",
    var questionsAndAnswers: List<AnsweredQuestion> = emptyList(),
    var tapEvent: Any? = NoTapEvent,
    var selectedTab: Any? = null,
    var tabScrollPositions: Any? = null,
)

/** No tap waiting. */
object NoTapEvent

/** A change of the review list. */
sealed class ReviewChange

/**
 * Each change carries the new value of one state field.
 */
data class ExamChanged(val exam: Any?) : ReviewChange()
data class QuestionsLoaded(val items: List<AnsweredQuestion>) : ReviewChange()
data class TapEventChanged(val tapEvent: Any?) : ReviewChange()
data class SearchTextChanged(val text: String) : ReviewChange()
data class SubjectsChanged(val subjects: Set<Any?>) : ReviewChange()
data class TabChanged(val tab: Any?) : ReviewChange()
data class ScrollPositionsChanged(val positions: Any?) : ReviewChange()
