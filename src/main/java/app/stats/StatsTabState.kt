/*
 * Holds the stats tab's state and the values that change it. Input streams are turned into
 * StatsTabAction values by the mapper functions, and each action names a change to one or two
 * StatsTabState fields. The view receives a ProgressState of header and rows, while dialog events
 * and exam-date-button outcomes have their own sealed types. StatsTabViewModelFunction forwards
 * either a picked exam date or an answer to the exam-date-passed dialog to the view model, and
 * returns its stream.
 */
package app.stats

import app.util.DatePeriod
import app.util.DatePickerParams
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.common.UserExamMetadata
import app.datastore.CommunityStats
import app.progress.ProgressViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The stats tab's state: today, the selected exam and its date, the user's quizzes and scores, the community's
 * score, the quiz history of the selected period and the dialog event to show.
 */
data class StatsTabState(
    val currentDate: LocalDate,
    val examData: ExamData? = null,
    val examDate: LocalDate? = null,
    val quizzes: List<Quiz> = emptyList(),
    val answeredQuestionCount: Int = 0,
    val correctQuestionCount: Int = 0,
    val averageScore: Double? = null,
    val communityScore: Double? = null,
    val studyActivityIsCollapsed: Boolean = false,
    val datePeriod: DatePeriod? = null,
    val quizHistory: List<StatsTabRow> = emptyList(),
    val event: StatsTabEvent = NoEvent,
) {
    /** Days from today to the exam date; negative once it has passed, null without a date. */
    val daysUntilExam: Int? get() = examDate?.let { ChronoUnit.DAYS.between(currentDate, it).toInt() }
}

/** What the view shows: the header and the list's rows (MultiRoleHandler kind 3 renders it). */
data class ProgressState(val display: StatsTabHeaderViewState, val items: List<StatsTabRow>)

/** A row of the stats list; [viewType] picks its view. */
abstract class StatsTabRow(val viewType: Int)

/** The study-activity section's header, which collapses the history. */
data class StudyActivityHeaderRow(val isCollapsed: Boolean) : StatsTabRow(4)

/** A past quiz of the history: its mode and score. */
data class QuizHistoryQuizRow(val quiz: Quiz, val text: String) : StatsTabRow(6)

/** The offer to upgrade, shown while the exam is not purchased. */
object UpgradeRow : StatsTabRow(8)

/** The dialog the tab shows (QuizSubmissionDialogUtil kind 0). */
sealed interface StatsTabEvent
/**
 * The resting value, meaning no dialog; it is also the default for StatsTabState.event.
 */
object NoEvent : StatsTabEvent
/** An update is on its way to the server (no buttons). */
object ShowInfoDialog : StatsTabEvent
/** The update failed. */
object ShowConfirmDialog : StatsTabEvent
object DismissDialog : StatsTabEvent

/** What a click on the exam-date button does (MultiRoleHandler kind 4). */
sealed interface ProgressAction
/** The exam date has passed: the one-time question of how it went. */
object ExamDatePassed : ProgressAction
data class OpenDatePicker(val params: DatePickerParams) : ProgressAction

/** The answers to the exam-date-passed dialog, by its buttons. */
enum class ExamDatePassedChoice { PASSED, RETAKE, RESET_PROGRESS }

/** The changes the reducer makes to the state. */
sealed interface StatsTabAction
/**
 * Each action carries the new value for one or two fields of StatsTabState.
 */
data class ExamChanged(val examData: ExamData) : StatsTabAction
/**
 * Null means there is no date, and daysUntilExam is then null.
 */
data class ExamDateChanged(val examDate: LocalDate?) : StatsTabAction
data class QuizzesChanged(val quizzes: List<Quiz>) : StatsTabAction
/**
 * averageScore is null when there are no answers at all; see quizzesAndAnswersChanged.
 */
data class ScoresChanged(val correctQuestionCount: Int, val averageScore: Double?) : StatsTabAction
data class AnsweredQuestionsChanged(val count: Int) : StatsTabAction
data class CommunityStatsChanged(val communityScore: Double?) : StatsTabAction
object DialogDismissed : StatsTabAction
data class StudyActivityCollapsed(val isCollapsed: Boolean) : StatsTabAction
data class SelectDatePeriod(val period: DatePeriod) : StatsTabAction
data class QuizHistoryChanged(val rows: List<StatsTabRow>) : StatsTabAction

/** Turns the tab's inputs into actions. */
object StatsTabActionMappers {
    /**
     * Packs the two lists into one Pair, the input quizzesAndAnswersChanged expects.
     */
    @JvmField val combineQuizzesAndAnswers = BiFunction<List<Quiz>, List<Any>, Pair<List<Quiz>, List<Any>>> { q, a -> q to a }
    @JvmField val examChanged = Function<ExamData, StatsTabAction> { ExamChanged(it) }
    /**
     * A missing scheduled date becomes a null exam date, and toLocalDate drops the time of day.
     */
    @JvmField val examMetadataChanged = Function<UserExamMetadata, StatsTabAction> { ExamDateChanged(it.scheduledExamDate?.date?.toLocalDate()) }
    @JvmField val quizzesChanged = Function<List<Quiz>, StatsTabAction> { QuizzesChanged(it) }

    /** Questions right in their latest answer, and the share of right answers over all answers. */
    @JvmField val quizzesAndAnswersChanged = Function<Pair<List<Quiz>, List<Any>>, StatsTabAction> { (quizzes, _) ->
        val answers: List<Answer> = quizzes.sortedBy { it.startDate.date }.flatMap { it.answers }
        // The pair's second list is ignored, because answers come from the quizzes. associateBy
        // keeps the last answer for each key, and answers are in quiz start order, so each
        // question keeps its answer from the latest-started quiz.
        val latest = answers.associateBy { it.questionId }
        // Example: A right, B wrong, then A wrong in a later quiz gives a correct count of 0,
        // since A's latest answer is wrong, and an average of 1/3. No answers gives 0 and null.
        ScoresChanged(latest.values.count { it.isCorrect }, answers.takeIf { it.isNotEmpty() }?.let { a -> a.count { it.isCorrect }.toDouble() / a.size })
    }
    @JvmField val answeredQuestionsChanged = Function<List<Any>, StatsTabAction> { AnsweredQuestionsChanged(it.size) }
    /**
     * Only the community stats feed the action; the first input just triggers the combination.
     */
    @JvmField val combineWithCommunityStats = BiFunction<Any, CommunityStats, StatsTabAction> { _, stats -> CommunityStatsChanged(stats.averageScore) }
    /**
     * The cast throws if anything other than a LocalDate arrives.
     */
    @JvmField val examDateChanged = Function<Any, StatsTabAction> { ExamDateChanged(it as LocalDate) }
    @JvmField val dialogDismissed = Function<Any, StatsTabAction> { DialogDismissed }
    @JvmField val studyActivityCollapsed = Function<Boolean, StatsTabAction> { StudyActivityCollapsed(it) }
    /**
     * Each of the three dialog buttons maps to one fixed choice, in button order: passed, retake,
     * reset progress.
     */
    @JvmField val dialogButtonOneClicked = Function<Any, ExamDatePassedChoice> { ExamDatePassedChoice.PASSED }
    @JvmField val dialogButtonTwoClicked = Function<Any, ExamDatePassedChoice> { ExamDatePassedChoice.RETAKE }
    @JvmField val dialogButtonThreeClicked = Function<Any, ExamDatePassedChoice> { ExamDatePassedChoice.RESET_PROGRESS }
}

/** Kind 0 saves a picked exam date, any other kind answers the exam-date-passed dialog; both through the server. */
class StatsTabViewModelFunction(val viewModel: ProgressViewModel, val variant: Int) : Function<Any, Observable<Any>> {
    /**
     * variant selects the call, and the value has to match it, or the cast throws
     * ClassCastException.
     */
    override fun apply(value: Any): Observable<Any> = when (variant) {
        // cast widens each stream to Observable<Any> so both branches return the same type.
        0 -> viewModel.saveExamDate(value as LocalDate).cast(Any::class.java)
        else -> viewModel.answerExamDatePassed(value as ExamDatePassedChoice).cast(Any::class.java)
    }
}

/** The tab's navigator: the activity that hosts it. */
interface StatsTabNavigator
