/*
 * Drives the take-quiz view model under Robolectric against a Parse server the test starts itself,
 * feeding actions through the reducer and reading back state, navigation and view state. Most
 * tests load local questions straight into the reducer through loaded(). They then apply actions
 * one at a time with the apply extension, so each action sees the state left by the one before.
 * Only the first test goes through the loader and the server. The order in setUp matters: a user
 * is signed up and logged in, and an exam selected, before any model is built.
 */
package app.takequiz

import android.os.Parcel
import android.view.View
import androidx.lifecycle.SavedStateHandle
import analytics.MockExamAnalyticsFactory
import app.exam.ExamMode
import app.questiongrid.GridPlaceholder
import app.questiongrid.QuestionGridTab
import app.quiz.model.QuestionType
import app.stats.StatsTabTest.Companion.until
import appsettings.SubmitAnswersMode
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Choice
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.GlobalQuestionMetric
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.common.Subject
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.takequiz.TakeQuizParams
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import qotd.QotdSource
import quiz.state.QuestionData
import quizitems.QuestionItemMapper
import server.ParseServerStandIn
import util.CurrentDateTimeWrapper
import java.time.LocalDateTime

/** The take-quiz model's rules: the reducer, finishing, navigation, the view state and the choice rules. */
@RunWith(RobolectricTestRunner::class)
class TakeQuizViewModelTest {
    /**
     * Started when the instance is created, so each test method has its own server, because JUnit
     * runs each method on a fresh instance; tearDown closes it.
     */
    private val server = ParseServerStandIn().start()
    private lateinit var app: ContainerApplication
    /**
     * The exam every test selects; its id and version match the fetch requests and the questions
     * built below.
     */
    private val rn = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @Before
    fun setUp() {
        // The server url goes into a system property before the service signs up the user. The
        // blocking sign-up returns the new user, which is logged in, and the first test reads its
        // id back as the state's userId.
        System.setProperty("server.url", server.url)
        app = RuntimeEnvironment.getApplication() as ContainerApplication
        val user = app.examRepository.service.signUp(mapOf("username" to "ann@example.com", "email" to "ann@example.com", "password" to "pw1"))
            .subscribeOn(Schedulers.io()).blockingGet() as ParseUser
        app.userDatastore.loginUser(user, true)
        app.selectedExamData.currentExamData = rn
    }

    @After
    fun tearDown() = server.close()

    /**
     * Builds a quiz with a fixed start date; by default it is QUICK_10 with no serials, and the
     * reducer test shows loading then fills the serials from the questions.
     */
    private fun quiz(mode: ExamMode = ExamMode.QUICK_10, serials: List<String> = emptyList(), answers: List<Answer> = emptyList()) =
        Quiz(startDate = ParseDate(LocalDateTime.of(2026, 12, 15, 10, 0)), examMode = mode, answers = answers, questionSerials = serials)

    /**
     * Puts the quiz in TakeQuizParams under the Params key of the saved state; the Review title
     * given here is what the review toolbar shows later, and count goes into the question request.
     */
    private fun viewModel(quiz: Quiz, isReview: Boolean = false, count: Int = 10) = TakeQuizViewModel(
        SavedStateHandle(mapOf("Params" to TakeQuizParams(quiz, isReview, "Review", FetchQuizQuestionsRequest("RN01", "1", count, emptyList())))),
        app.selectedExamData, QuestionItemMapper(app.resources), app.resources,
        QuizSubmitter(app.userDatastore, QuizSubmissionDialogUtil(null)), app.userDatastore, QotdSource(app.userDatastore),
        app.analytics, CurrentDateTimeWrapper(), MockExamAnalyticsFactory(app.selectedExamData), Schedulers.io(),
    )

    /**
     * Every question has four choices, two marked right (a1, a2) and two wrong (d1, d2); layout
     * gives the rows of a matrix question and stays null otherwise.
     */
    private fun question(serial: String, type: QuestionType = QuestionType.MULTIPLE_CHOICE, layout: List<List<String>>? = null) = Question(
        serial, type, "<p>$serial?</p>", Subject("s1", "Safety"),
        listOf(Choice("a1", "Right", true), Choice("d1", "Wrong", false), Choice("a2", "Also right", true), Choice("d2", "No", false)),
        null, null, "Because.", null, emptyList(), true, false, false, CompositeKey("RN01", ExamVersion(1)), null, null, null, layout,
    )

    /** A view model whose questions are loaded (as the loader hands them on). */
    private fun loaded(quiz: Quiz, vararg questions: Question, isReview: Boolean = false): TakeQuizViewModel {
        val vm = viewModel(quiz, isReview)
        // Each question is wrapped with its own choices and a fixed metric, and the load action is
        // reduced against the current state and set, the same path the loader's emitted actions
        // take.
        val data = questions.map { QuestionData(it, it.choices, GlobalQuestionMetric(3, 4, it.serial, emptyList()), false) }
        vm.setState(vm.reduce(SetLoadingState(QuestionsLoaded(data)), vm.currentState()))
        return vm
    }

    /**
     * For a QuizAction argument this extension is picked over the standard apply; reduce always
     * runs on the state set by the previous call, so actions applied in a row build on each other.
     */
    private fun TakeQuizViewModel.apply(action: QuizAction) = setState(reduce(action, currentState()))

    @Test
    fun opensLoadsAndAnswersAQuickQuizFromTheServer() {
        val vm = viewModel(quiz())
        // The user logged in by setUp is already in the fresh state, and with no tap yet there is
        // nothing to navigate to.
        assertEquals(app.userDatastore.currentUser!!.userId, vm.currentState().userId)
        assertEquals(TapEventNoOp, vm.currentState().tapEvent)
        assertEquals(NoOpAction, vm.toNavigation(vm.currentState()))
        // A load slower than the loading timer shows the loading state.
        vm.apply(SetLoadingState(NotLoaded))
        assertEquals(QuestionsLoading, TakeQuizDispatcher(vm, 2).apply(0L))
        // Loading: NotLoaded, then the questions of the stand-in's exam in the order they came.
        (TakeQuizLoader(vm, 2).apply(Unit) as Observable<*>).observeOn(AndroidSchedulers.mainThread())
            .subscribe { vm.apply(it as QuizAction) }
        // The loader works on the io scheduler and its actions are applied on the main thread, so
        // the test waits for the loaded state before reading the serials.
        until { vm.currentState().takeQuizLoadingState is QuestionsLoaded }
        val serials = vm.currentState().quiz.questionSerials
        // The quiz and the view state both hold one entry for each question the server returned.
        assertEquals(7, serials.size)
        assertEquals(7, vm.toViewState(vm.currentState()).questionViewStates.size)
        // A tap on the right choice is answered and, answers showing as the user goes, revealed at once.
        vm.apply(TakeQuizReducer(vm, 2).apply("a", vm.currentState()) as QuizAction)
        val quiz = vm.currentState().quiz
        assertEquals(listOf(Answer(true, setOf("a"), serials[0])), quiz.answers)
        assertEquals(listOf(serials[0]), quiz.revealedSerials)
        assertEquals(QuizState(true), vm.effects.value)
        val grid = vm.toViewState(vm.currentState()).questionGridSheetViewState
        // Grid counts in the order all, flagged, unanswered, answered: 7 questions, none flagged,
        // 7 - 1 = 6 unanswered and 1 answered, all given as strings.
        assertEquals(listOf("7", "0", "6", "1"), listOf(grid.allCount, grid.flaggedCount, grid.unansweredCount, grid.answeredCount))
        // Flagging the current question reaches the stand-in; the user's metadata comes back with it.
        app.userDatastore.fetchExamInfo().subscribe()
        until { app.userDatastore.userExamMetadata != null }
        TakeQuizDispatcher(vm, 5).apply(Unit, vm.currentState())
        until { app.userDatastore.userExamMetadata!!.flaggedQuestionSerials == listOf(serials[0]) }
    }

    @Test
    fun reducerAppliesEachActionKind() {
        // Loading into a LEVEL_UP quiz with no serials fills them in question order.
        val vm = loaded(quiz(ExamMode.LEVEL_UP), question("q1"), question("q2"))
        assertEquals(listOf("q1", "q2"), vm.currentState().quiz.questionSerials)
        // Each action below sets a single field; QuizOptionChanged(true) is read back as
        // hasPremiumAccess.
        vm.apply(SetFlaggedQuestionSerials(listOf("q2")))
        vm.apply(SetSelectedQuestionGridTab(QuestionGridTab.FLAGGED))
        vm.apply(SetShowPassage("q1", true))
        vm.apply(SetShowExplanation("q2", true))
        vm.apply(ShowCommunityStats(true))
        vm.apply(QuizOptionChanged(true))
        vm.apply(SetQotd(question("q9")))
        vm.apply(SetLevelUpProgress(null))
        var s = vm.currentState()
        assertEquals(listOf("q2"), s.flaggedQuestionSerials)
        assertEquals(QuestionGridTab.FLAGGED, s.selectedQuestionGridTab)
        assertEquals(mapOf("q1" to true), s.showPassageByQuestionSerial)
        assertEquals(mapOf("q2" to true), s.showExplanationByQuestionSerial)
        assertTrue(s.showCommunityStats && s.hasPremiumAccess)
        assertEquals("q9", s.qotd!!.serial)
        // Opening the grid goes back to its first tab; a submit tap keeps its quiz and whether it was submitted.
        vm.apply(SetTapEvent(QuestionGridOpened))
        assertEquals(QuestionGridTab.ALL, vm.currentState().selectedQuestionGridTab)
        val other = quiz(ExamMode.LEVEL_UP, listOf("q1", "q2"), listOf(Answer(true, setOf("a1"), "q1")))
        vm.apply(SetTapEvent(SubmitTapped(other, false)))
        assertFalse(vm.currentState().hasSubmittedQuiz)
        vm.apply(SetTapEvent(DialogSubmitQuizTapped(other)))
        assertTrue(vm.currentState().hasSubmittedQuiz)
        assertEquals(other, vm.currentState().quiz)
        // A level-up quiz reaching level 5 marks its last revealed question; moving on clears the mark.
        val right = (1..5).map { Answer(true, setOf("a1"), "q$it") }
        // Five answers q1 to q5, all right and revealed, and index 1, the last of other's two
        // serials: the mark becomes q5 and hasViewedLastQuestion turns true.
        vm.apply(SetQuiz(other.copy(answers = right, revealedSerials = right.map { it.questionId }, currentQuestionIndex = 1)))
        s = vm.currentState()
        assertEquals("q5", s.motivationalMomentSerial)
        assertTrue(s.hasViewedLastQuestion)
        vm.apply(SetQuiz(s.quiz.copy(currentQuestionIndex = 0)))
        assertNull(vm.currentState().motivationalMomentSerial)
    }

    @Test
    fun finishQuizCountsAnswersAndFillsAMockExam() {
        // q1 is right with both right choices, q2 is wrong, and q3 is never answered.
        val answers = listOf(Answer(true, setOf("a1", "a2"), "q1"), Answer(false, setOf("d1"), "q2"))
        val plain = loaded(quiz(serials = listOf("q1", "q2", "q3"), answers = answers), question("q1"), question("q2"), question("q3"))
        // In a plain quiz only answered questions count: 1 right and 1 wrong, still 2 answers;
        // completedAt is set and the answered serials are revealed.
        val finished = plain.finishQuiz(plain.currentState().quiz)
        assertEquals(listOf(1, 1, 2), listOf(finished.correctCount, finished.incorrectCount, finished.answers.size))
        assertTrue(finished.completedAt != null)
        assertEquals(listOf("q1", "q2"), finished.revealedSerials)
        // A mock exam's unanswered questions count as wrong answers.
        val mock = loaded(quiz(ExamMode.MOCK_EXAM, listOf("q1", "q2", "q3"), answers), question("q1"), question("q2"), question("q3"))
        // With the same answers in a mock exam, an empty wrong answer for q3 is appended last, so
        // the counts become 1 right and 1 + 1 = 2 wrong.
        val exam = mock.finishQuiz(mock.currentState().quiz)
        assertEquals(listOf(1, 2), listOf(exam.correctCount, exam.incorrectCount))
        assertEquals(Answer(false, emptySet(), "q3"), exam.answers.last())
    }

    @Test
    fun navigationFollowsTheTapEventAndTheQuiz() {
        val answered = listOf(Answer(true, setOf("a1"), "q1"))
        val vm = loaded(quiz(serials = listOf("q1", "q2"), answers = answered), question("q1"), question("q2"))
        // Navigation is computed from a copy of the state with the given tap event, quiz and
        // submitted flag, so each case is checked on its own without applying anything.
        fun nav(event: QuizTapEvent, quiz: Quiz = vm.currentState().quiz, submitted: Boolean = false) =
            vm.toNavigation(vm.currentState().copy(tapEvent = event, quiz = quiz, hasSubmittedQuiz = submitted))
        val q = vm.currentState().quiz
        // Quitting with 1 of 2 answered asks first, carrying answered, total and mode; with
        // nothing answered it closes at once.
        assertEquals(ShowQuitQuizDialog(1, 2, ExamMode.QUICK_10), nav(QuitRequested))
        assertEquals(CloseAction, nav(QuitRequested, q.copy(answers = emptyList())))
        assertEquals(NoOpAction, nav(QuestionGridOpened))
        // A TIMED quiz with a 30-minute limit quits through the count dialog, carrying the
        // answered count of 1.
        assertEquals(QuestionCountDialogAction(1), nav(QuitRequested, q.copy(examMode = ExamMode.TIMED, timeLimitMinutes = 30)))
        // A submit tap before submission shows the result dialog, and after submission it opens
        // the quiz. A dialog submit opens a different action per mode, and none for QOTD.
        assertEquals(ExamResultDialogAction(1, 2, ExamMode.QUICK_10), nav(SubmitTapped(q, false)))
        assertEquals(OpenQuizAction3(q), nav(SubmitTapped(q, true), submitted = true))
        assertEquals(OpenQuizAction2(q.copy(examMode = ExamMode.MOCK_EXAM)), nav(DialogSubmitQuizTapped(q.copy(examMode = ExamMode.MOCK_EXAM))))
        assertEquals(OpenQuizAction(q.copy(examMode = ExamMode.LEVEL_UP)), nav(DialogSubmitQuizTapped(q.copy(examMode = ExamMode.LEVEL_UP))))
        assertEquals(NoOpAction, nav(DialogSubmitQuizTapped(q.copy(examMode = ExamMode.QOTD))))
        assertEquals(CloseAction, nav(DialogRestartTapped))
        assertTrue(nav(PlanRequired) is ErrorAction)
        // A mock exam with 60 seconds spent against a 1-minute limit opens the count dialog with
        // no tap. A submit tap carrying that quiz, while the state's quiz has limit 0, opens the
        // exam dialog.
        val timeUp = q.copy(examMode = ExamMode.MOCK_EXAM, timeLimitMinutes = 1, timeSpent = 60)
        assertEquals(ShowCountDialogAction, nav(TapEventNoOp, timeUp))
        assertEquals(ShowExamDialogAction, nav(SubmitTapped(timeUp, false), timeUp.copy(timeLimitMinutes = 0)))
        // A dismissed quiz shows the empty state even with no tap.
        assertEquals(ShowEmptyStateAction, nav(TapEventNoOp, q.copy(isDismissed = true)))
    }

    @Test
    fun viewStateShowsHeaderTimerAndGrid() {
        val answers = listOf(Answer(true, setOf("a1"), "q1"))
        // A 30-minute limit is 1800 s and the 5-minute warning is 300 s; with 1900 s spent and
        // overtime shown, the timer reads 1900 - 1800 = 100 s over.
        val timed = quiz(ExamMode.TIMED, listOf("q1", "q2", "q3"), answers)
            .copy(timeLimitMinutes = 30, warningMinutes = 5, timeSpent = 1900, showsOvertime = true)
        val vm = loaded(timed, question("q1"), question("q2"), question("q3"))
        vm.apply(SetFlaggedQuestionSerials(listOf("q3")))
        var view = vm.toViewState(vm.currentState())
        // Overtime counts up with a "+"; the warning colour shows only before the time is up.
        assertEquals("+0:01:40", view.headerState.timerState!!.text)
        assertEquals(R.color.quiz_timer_text, view.headerState.timerState!!.textColor)
        assertEquals(View.INVISIBLE, view.headerState.pageIndicatorVisibility)
        // At 1700 s, 1800 - 1700 = 100 s remain, under the 300 s warning, so 0:01:40 shows without
        // the plus and in the warning colour.
        vm.apply(SetQuiz(vm.currentState().quiz.copy(timeSpent = 1700, showsOvertime = false)))
        view = vm.toViewState(vm.currentState())
        assertEquals("0:01:40", view.headerState.timerState!!.text)
        assertEquals(R.color.quiz_timer_warning_text, view.headerState.timerState!!.textColor)
        val grid = view.questionGridSheetViewState
        // With 3 questions, q3 flagged and q1 answered, the counts are 3, 1, 2 and 1, and the grid
        // holds one item per question.
        assertEquals(listOf("3", "1", "2", "1"), listOf(grid.allCount, grid.flaggedCount, grid.unansweredCount, grid.answeredCount))
        assertEquals(3, grid.items.size)
        // On the Answered tab with no answers left, the grid holds a single placeholder instead of
        // items.
        vm.apply(SetSelectedQuestionGridTab(QuestionGridTab.ANSWERED))
        vm.apply(SetQuiz(vm.currentState().quiz.copy(answers = emptyList())))
        assertEquals(listOf(GridPlaceholder.NO_ANSWERED), vm.toViewState(vm.currentState()).questionGridSheetViewState.items)
        // In review the toolbar tells the question's number of all, and no timer runs.
        val review = loaded(timed, question("q1"), question("q2"), question("q3"), isReview = true)
        // Review reuses the timed quiz: the toolbar counts from the current index (1 of 3), and
        // loading reveals the one answered question.
        val header = review.toViewState(review.currentState()).headerState
        assertEquals("1 / 3", header.reviewModeToolbarState!!.questionNumber.default)
        assertEquals("Review", header.reviewModeToolbarState!!.title)
        assertNull(header.timerState)
        assertEquals(listOf("q1"), review.currentState().quiz.revealedSerials)
    }

    @Test
    fun choiceRulesFollowTheQuestionType() {
        // Two rows of two choices: a1 with d1, and a2 with d2.
        val layout = listOf(listOf("a1", "d1"), listOf("a2", "d2"))
        val manual = quiz(serials = listOf("m", "c", "r", "p")).copy(submitAnswersMode = SubmitAnswersMode.MANUAL)
        val vm = loaded(manual, question("m"), question("c", QuestionType.MATRIX_CHECKBOX, layout),
            question("r", QuestionType.MATRIX_RADIO_BUTTON, layout),
            question("p", QuestionType.MATRIX_RADIO_BUTTON, listOf(listOf("a", "d"), listOf("a1", "d1"))))
        // Moves to the question at index, applies the reducer's action for the tapped id, and
        // returns that question's stored answer.
        fun tap(choice: String, index: Int): Answer {
            vm.apply(SetQuiz(vm.currentState().quiz.copy(currentQuestionIndex = index)))
            vm.apply(TakeQuizReducer(vm, 2).apply(choice, vm.currentState()) as QuizAction)
            return vm.currentState().quiz.answers.first { it.questionId == vm.currentState().quiz.questionSerials[index] }
        }
        // Single choice: a tap replaces the selection.
        tap("d1", 0)
        assertEquals(setOf("a1"), tap("a1", 0).choiceSerials)
        // Checkboxes toggle.
        tap("a1", 1)
        tap("a2", 1)
        // Tapping a1, then a2, then a2 again leaves {a1}, which is stored as a wrong answer.
        assertEquals(Answer(false, setOf("a1"), "c"), tap("a2", 1))
        // A matrix row keeps one choice: d1 replaces a1 in its row, a2 joins the other row.
        tap("a1", 2)
        tap("d1", 2)
        assertEquals(Answer(false, setOf("d1", "a2"), "r"), tap("a2", 2))
        // The tapped id's own row is matched, not a row whose id it contains.
        tap("a", 3)
        assertEquals(setOf("a", "a1"), tap("a1", 3).choiceSerials)
        // Once revealed, the answer stays as it was.
        vm.apply(TakeQuizDispatcher(vm, 3).apply("r", vm.currentState()) as QuizAction)
        assertEquals(setOf("d1", "a2"), tap("a1", 2).choiceSerials)
        assertEquals(QuizState(false), vm.effects.value)
    }

    @Test
    fun paramsComeBackFromAParcel() {
        val answered = quiz(ExamMode.LEVEL_UP, listOf("q1"), listOf(Answer(true, setOf("a1"), "q1"))).copy(revealedSerials = listOf("q1"))
        val params = TakeQuizParams(answered, true, "Review", FetchQuizQuestionsRequest("RN01", "1", 10, listOf("s1")), null,
            FetchLevelUpQuizQuestionsRequest("RN01", "1", 2, "RN01-s1"))
        val parcel = Parcel.obtain()
        params.writeToParcel(parcel, 0)
        // Writing leaves the position at the end of the parcel. Rewinding to 0 makes
        // createFromParcel read from the start, and the equality check shows every written value
        // came back.
        parcel.setDataPosition(0)
        assertEquals(params, TakeQuizParams.CREATOR.createFromParcel(parcel))
    }

    @Test
    fun dialogButtonsResumeQuitOrSubmit() {
        // q1 is answered with both right choices and q2 is left unanswered.
        val vm = loaded(quiz(serials = listOf("q1", "q2"), answers = listOf(Answer(true, setOf("a1", "a2"), "q1"))), question("q1"), question("q2"))
        val buttons = TakeQuizDispatcher(vm, 1)
        // The no button yields no tap event and leaves isFirstLoad set; the yes button restarts
        // and clears it.
        assertEquals(TapEventNoOp, buttons.apply(R.id.dialog_no, vm.currentState()))
        assertTrue(vm.isFirstLoad)
        assertEquals(DialogRestartTapped, buttons.apply(R.id.dialog_yes, vm.currentState()))
        assertFalse(vm.isFirstLoad)
        // Submitting from a dialog finishes the quiz, with a right answer or none.
        val finished = (buttons.apply(R.id.submit_test, vm.currentState()) as DialogSubmitQuizTapped).quiz
        assertEquals(listOf(1, 0), listOf(finished.correctCount, finished.incorrectCount))
        // A state copy with q1 answered wrong is passed instead of the model's own, so the second
        // button counts 0 right and 1 wrong.
        val wrong = vm.currentState().copy(quiz = vm.currentState().quiz.copy(answers = listOf(Answer(false, setOf("d1"), "q1"))))
        val none = (buttons.apply(R.id.action_submit_quiz, wrong) as DialogSubmitQuizTapped).quiz
        assertEquals(listOf(0, 1), listOf(none.correctCount, none.incorrectCount))
    }
}
