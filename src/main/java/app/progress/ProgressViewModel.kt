/*
 * Drives the stats tab. ProgressViewModel keeps a single StatsTabState in a BehaviorSubject, and
 * reduce folds each StatsTabAction into a new state. The state stream fans out into the mapped
 * view state and the dialog events. StatsRepository fetches the quizzes and community stats of the
 * selected exam, and fetches again when the exam changes or refresh is called. Exam-date work runs
 * through withDialog, which writes dialog events into that same state, and ProgressStateMapper
 * turns a state into the header and the list rows.
 */
package app.progress

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsTracker
import app.billing.PurchaseRepository
import app.core.FeatureFlags
import app.data.UserPreferences
import app.datastore.AppPreferences
import app.datastore.CommunityStats
import app.datastore.UserDatastore
import app.stats.*
import app.util.LinkSpanHandler
import com.cyriro.android.R
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.util.AccessibleText
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.LocalDate
import util.CurrentDateTimeWrapper

/**
 * The stats tab's view model (the DI graph's view model 5, built with the graph's arguments): its state, what the view shows of it, the dialog events and
 * the server work of the exam date.
 */
class ProgressViewModel(
    val stateMapper: ProgressStateMapper,
    val datastore: UserDatastore,
    val resources: Resources,
    val appPreferences: AppPreferences,
    @Suppress("UNUSED_PARAMETER") purchaseRepository: PurchaseRepository,
    @Suppress("UNUSED_PARAMETER") analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    /**
     * Gives today's date once, which seeds the first state.
     */
    val currentDateTimeWrapper = CurrentDateTimeWrapper()
    val repository = StatsRepository(datastore)
    val selectedExam = datastore.selectedExamData
    val statsTabHelper = StatsTabHelper(UserPreferences(appPreferences.prefs))
    val linkSpanHandler = LinkSpanHandler()

    /**
     * Seeded with today's state, so currentState's !! never fails.
     */
    private val relay = BehaviorSubject.createDefault(StatsTabState(currentDateTimeWrapper.today()))
    /**
     * hide exposes the states read-only; every change goes through setState.
     */
    val states: Observable<StatsTabState> = relay.hide()
    /**
     * Maps every state, and distinctUntilChanged drops equal results so the view skips repeated
     * renders.
     */
    val viewStates: Observable<ProgressState> = states.map(stateMapper::map).distinctUntilChanged()
    /**
     * Passes an event only when it changes, so setting the same event twice in a row delivers it
     * once.
     */
    val events: Observable<StatsTabEvent> = states.map { it.event }.distinctUntilChanged()

    fun currentState(): StatsTabState = relay.value!!

    /**
     * Replaces the whole state; to change one field, copy from currentState.
     */
    fun setState(state: StatsTabState) = relay.onNext(state)

    /**
     * Returns a copy carrying the action's fields. The when must cover every action, so adding an
     * action type needs a branch here.
     */
    fun reduce(action: StatsTabAction, state: StatsTabState): StatsTabState = when (action) {
        is ExamChanged -> state.copy(examData = action.examData)
        is ExamDateChanged -> state.copy(examDate = action.examDate)
        is QuizzesChanged -> state.copy(quizzes = action.quizzes)
        is ScoresChanged -> state.copy(correctQuestionCount = action.correctQuestionCount, averageScore = action.averageScore)
        is AnsweredQuestionsChanged -> state.copy(answeredQuestionCount = action.count)
        is CommunityStatsChanged -> state.copy(communityScore = action.communityScore)
        // Clears the pending event, so the events stream moves to NoEvent.
        DialogDismissed -> state.copy(event = NoEvent)
        is StudyActivityCollapsed -> state.copy(studyActivityIsCollapsed = action.isCollapsed)
        is SelectDatePeriod -> state.copy(datePeriod = action.period)
        is QuizHistoryChanged -> state.copy(quizHistory = action.rows)
    }

    /** Runs [work] on the server behind the info dialog: dismissed when done, and the error dialog shown when it fails. */
    private fun <T : Any> withDialog(work: Single<T>): Observable<T> = work
        .doOnSubscribe { setState(currentState().copy(event = ShowInfoDialog)) }
        .doOnSuccess { setState(currentState().copy(event = DismissDialog)) }
        .toObservable()
        .onErrorResumeNext {
            // DismissDialog goes first to close the info dialog, and then ShowConfirmDialog
            // follows as a separate event change.
            setState(currentState().copy(event = DismissDialog))
            setState(currentState().copy(event = ShowConfirmDialog))
            // The error is swallowed: subscribers see completion without an item.
            Observable.empty()
        }

    /** Saves a picked exam date through the data store; gives the date once the server has it. */
    fun saveExamDate(date: LocalDate): Observable<LocalDate> =
        withDialog(datastore.setExamDate(date.atStartOfDay()).map { date })

    /** The answer to the exam-date-passed dialog: the date is cleared, and the progress reset when asked for. */
    fun answerExamDatePassed(choice: ExamDatePassedChoice): Observable<Unit> {
        // The exam date is cleared whatever the choice.
        val clear = datastore.setExamDate(null).map { }
        // Is null when no exam is loaded, and then no reset is sent.
        val guid = currentState().examData?.compositeKey?.examGuid
        return withDialog(if (choice == ExamDatePassedChoice.RESET_PROGRESS && guid != null) {
            // The reset runs before the clear, and refresh fetches the quizzes again only after
            // both succeed.
            datastore.parseApi.resetQuizProgress(guid).flatMap { clear }.doOnSuccess { repository.refresh() }
        } else clear)
    }
}

/** The user preferences the stats tab reads. */
class StatsTabHelper(val preferences: Any)

/** The stats of the selected exam as the server keeps them. */
class StatsRepository(val datastore: UserDatastore) {
    /**
     * Starts with one item, so combineLatest emits as soon as an exam arrives.
     */
    private val refreshes = BehaviorSubject.createDefault(Unit)

    /** The user's quizzes of the selected exam, fetched again on each refresh (none without an exam). */
    val quizzes: Observable<List<Quiz>> = Observable.combineLatest(datastore.selectedExamData.examDataObs, refreshes) { exam, _ -> exam }
        .switchMapSingle { fetch(datastore.parseApi.fetchQuizzes(it.compositeKey.examGuid)).onErrorReturnItem(emptyList()) }
        .replay(1).refCount()
    /**
     * The same shared stream as quizzes, so it causes no second fetch.
     */
    val quizHistory: Observable<List<Quiz>> get() = quizzes

    /** The questions the user has answered in them. */
    val answeredQuestions: Observable<List<Any>> = quizzes.map { q -> q.flatMap { it.answers }.map { it.questionId }.distinct() }
    val examMetadata = datastore.userExamMetadataObs
    /**
     * Fetched again on each new quiz list. A failed fetch gives CommunityStats(null), so the
     * stream keeps going.
     */
    val communityStats: Observable<CommunityStats> = quizzes.switchMapSingle {
        val guid = datastore.selectedExamData.currentExamData?.compositeKey?.examGuid ?: ""
        fetch(datastore.parseApi.fetchCommunityStats(guid)).onErrorReturnItem(CommunityStats(null))
    }

    /**
     * Pushes a tick, so quizzes and every stream built on it fetch again for the current exam.
     */
    fun refresh() = refreshes.onNext(Unit)

    /** A request made on the data store's I/O scheduler, answered on the main thread. */
    private fun <T : Any> fetch(request: Single<T>): Single<T> = request.subscribeOn(datastore.ioScheduler).observeOn(datastore.mainScheduler)
}

/** What the header shows of the state, and the list's rows. */
class ProgressStateMapper(@Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags, val resources: Resources) {
    fun map(state: StatsTabState): ProgressState {
        // Null means no exam date is set, and a value below zero means the date has passed.
        val days = state.daysUntilExam
        val passed = days != null && days < 0
        // For example, 3 days picks the plural form for 3 and formats it with 3.
        val examDateText = when {
            days == null -> resources.getString(R.string.stats_exam_date_none)
            passed -> resources.getString(R.string.stats_exam_date_passed)
            else -> resources.getQuantityString(R.plurals.stats_days_until_exam, days, days)
        }
        // Turns a fraction into a whole percent, so 0.874 gives 87; a missing score shows a dash.
        val score = state.averageScore?.let { Math.round(it * 100).toString() } ?: "–"
        val community = state.communityScore?.let { "${Math.round(it * 100)}%" } ?: "–"
        // The exam-date circle is hidden when no date is set, and its text takes the warning
        // colour once the date has passed.
        val header = StatsTabHeaderViewState(
            R.color.stats_header_background, R.color.stats_blob, state.examData?.name, examDateText,
            if (days == null) View.GONE else View.VISIBLE, R.dimen.stats_exam_date_circle,
            if (passed) R.color.stats_warning else R.color.stats_text,
            AccessibleText("${state.correctQuestionCount}/${state.answeredQuestionCount}",
                resources.getString(R.string.stats_correct_answered, state.correctQuestionCount, state.answeredQuestionCount)),
            (state.averageScore ?: 0.0).toFloat(), (state.communityScore ?: 0.0).toFloat(),
            R.color.stats_gauge_fill, R.color.stats_gauge_track, R.color.stats_dot, R.color.stats_text,
            score, AccessibleText(community, resources.getString(R.string.stats_community_score, community))
        )
        // The header row always comes first, and the history rows appear only while expanded. The
        // upgrade row shows only when an exam is known and not purchased; a null isPurchased fails
        // the == false check.
        val rows = listOf(StudyActivityHeaderRow(state.studyActivityIsCollapsed)) +
            (if (state.studyActivityIsCollapsed) emptyList() else state.quizHistory) +
            listOfNotNull(UpgradeRow.takeIf { state.examData?.isPurchased == false })
        return ProgressState(header, rows)
    }
}
