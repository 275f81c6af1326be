/*
 * Exercises the take-quiz screen through LaunchActivity under Robolectric. Each test signs a user
 * up against its own server, launches a quiz the way home does by dispatching StartQuiz with
 * params from QuizLauncher, and waits for the questions to load. The shared idle and until helpers
 * pump the main looper while work finishes elsewhere; answer, dialog and left poll because the
 * quiz timer's thread can post late. Tests drive the fragment's subjects and buttons, then check
 * view-model state, rendered views, dialogs, navigation and what the server recorded.
 */
package app.takequiz

import android.app.PendingIntent
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import app.di.ViewModelCImpl
import app.exam.ExamMode
import app.levelup.LevelUpResult
import com.cyriro.android.api.common.LevelUpProgress
import app.launch.support.ActionDispatcher
import app.quiz.codec.QuizCodec
import com.cyriro.android.api.common.Quiz
import app.questiongrid.QuestionGridTab
import app.stats.StatsTabFragment
import app.stats.StatsTabTest.Companion.idle
import app.stats.StatsTabTest.Companion.signUpWithQuizzes
import app.stats.StatsTabTest.Companion.until
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.Start
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.receivers.ShareSheetBroadcastReceiver
import com.cyriro.android.takequiz.TakeQuizFragment
import com.cyriro.android.takequiz.TakeQuizParams
import launcher.LaunchViewModel
import launcher.StartQuiz
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import server.ParseServerStandIn
import java.time.Duration
import java.time.LocalDateTime

/** The take-quiz screen through its fragment, presenter and view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TakeQuizTest {
    private val server = ParseServerStandIn().start()
    private lateinit var activity: LaunchActivity
    private lateinit var f: TakeQuizFragment
    /**
     * Kept so a test can move the activity through its lifecycle, as the pause test does.
     */
    private lateinit var ctl: ActivityController<LaunchActivity>

    @After
    fun tearDown() = server.close()

    /**
     * The URL is set before the activity is built; sign-up then runs with or without the two
     * recorded quizzes.
     */
    private fun start(quizzes: Boolean = false): ContainerApplication {
        System.setProperty("server.url", server.url)
        activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().also { ctl = it }.get()
        return (activity.application as ContainerApplication).also { signUpWithQuizzes(it, quizzes) }
    }

    /** Opens a quiz as home does (StartQuiz), a quick quiz unless [params] says otherwise, and waits for its questions. */
    private fun open(done: () -> Boolean = ::isLoaded, params: (QuizLauncher) -> TakeQuizParams = QuizLauncher::buildQuick10QuizParams) {
        start()
        launch(params, done)
    }

    /**
     * A launcher is resolved from the app's singleton component for each launch, and StartQuiz is
     * dispatched for this activity; loaded then captures the new fragment.
     */
    private fun launch(params: (QuizLauncher) -> TakeQuizParams, done: () -> Boolean = ::isLoaded) {
        val app = activity.application as ContainerApplication
        val launcher = ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get<QuizLauncher>(0)
        ActionDispatcher(1, LaunchViewModel(activity)).accept(StartQuiz(params(launcher)))
        loaded(done)
    }

    private fun isLoaded() = state().loadedQuestions.isNotEmpty()

    private fun loaded(done: () -> Boolean = ::isLoaded) {
        // Idles first so the navigation to the quiz has happened; the shown fragment must then be
        // a TakeQuizFragment, or the cast throws.
        idle()
        f = shown() as TakeQuizFragment
        until(done)
        // The loader's 500 ms loading timer still reports from the io thread; the test acts once it has.
        Thread.sleep(600)
        idle()
    }

    /** A quick quiz turned into another mode, with [changes] to its quiz. */
    private fun mode(m: ExamMode, changes: (Quiz) -> Quiz = { it }): (QuizLauncher) -> TakeQuizParams =
        { it.buildQuick10QuizParams().let { p -> p.copy(quiz = changes(p.quiz.copy(examMode = m))) } }

    /**
     * The page view states the fragment would render for the current state.
     */
    private fun pages() = f.viewModel.toViewState(state()).questionViewStates
    private fun back() = activity.onBackPressedDispatcher.onBackPressed().also { idle() }
    private fun texts() = Start.visibleTexts(dialog().window!!.decorView)
    /** Picks [choice] on the current question, and waits for it (the streams can be busy on the timer's thread). */
    private fun answer(choice: String = "a") {
        f.onAnswerSelected.onNext(choice)
        // Matched against the serial at the current index, so the wait ends only when the shown
        // question's answer holds the choice.
        until { state().quiz.let { q -> q.answers.any { it.questionId == q.questionSerials[q.currentQuestionIndex] && choice in it.choiceSerials } } }
    }

    /**
     * Waits until navigation has left the quiz screen.
     */
    private fun left() = until { activity.navController.currentDestination!!.id != R.id.takeQuizFragment }

    private fun shown() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
        .primaryNavigationFragment!!

    /** Lets the main looper's clock run a few frames, in which the motion layout applies its constraint sets. */
    private fun frames() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun state() = f.viewModel.currentState()
    private fun serial(index: Int) = state().loadedQuestions[index].question.serial
    private fun click(view: View) = view.performClick().also { idle() }
    /** The dialog on screen, once shown (navigation can come from the timer's thread). */
    private fun dialog(): android.app.Dialog {
        until { f.childFragmentManager.fragments.any { it is DialogFragment } }
        // The newest dialog when several are stacked.
        return f.childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().dialog!!
    }

    @Test
    fun quickQuizLoadsItsQuestionsAndShowsTheFirst() {
        open()
        // The stand-in's exam has 7 questions; the page indicator has one a question, the first current.
        assertEquals(7, state().loadedQuestions.size)
        val indicator = f.binding!!.pageIndicator
        // The renders follow the loaded state; the streams can be busy on the timer's thread a moment longer.
        until { indicator.childCount == 7 && f.binding!!.questionGridSheet.tabViews[QuestionGridTab.ALL]!!.countView!!.text == "7" }
        assertEquals(7 to 0, indicator.childCount to indicator.currentIndex)
        // On the first of seven pages, previous is disabled and next enabled.
        assertEquals(listOf(false, true), listOf(f.binding!!.takeQuizPreviousQuestion, f.binding!!.takeQuizNextQuestion).map { it.isEnabled })
        // The share button is the question of the day's; it stays hidden once the motion layout has drawn frames.
        frames()
        assertEquals(View.GONE, f.binding!!.takeQuizShare.visibility)
        // With nothing answered or flagged, only the unanswered and all tabs count the seven
        // questions; every other tab reads 0.
        assertEquals(QuestionGridTab.values().map { if (it == QuestionGridTab.UNANSWERED || it == QuestionGridTab.ALL) "7" else "0" },
            QuestionGridTab.values().map { f.binding!!.questionGridSheet.tabViews[it]!!.countView!!.text.toString() })
    }

    @Test
    fun answersAreCheckedAndTheQuestionsPagedAndFlagged() {
        // Manual submit mode keeps an answer unchecked until its check button is tapped.
        open { it.buildQuick10QuizParams().let { p -> p.copy(quiz = p.quiz.copy(submitAnswersMode = SubmitAnswersMode.MANUAL)) } }
        val first = serial(0)
        // Choice b is picked first, so answer shows it being replaced by a.
        f.onAnswerSelected.onNext("b")
        answer()
        // A single choice replaces the one before; the answer shows only once checked.
        assertEquals(setOf("a"), state().quiz.answers.single().choiceSerials)
        assertTrue(first !in state().quiz.revealedSerials)
        f.onCheckAnswerTapped.onNext(first)
        idle()
        assertTrue(first in state().quiz.revealedSerials)
        assertEquals(true, state().quiz.answers.single().isCorrect)
        // The page's passage and explanation toggle open, then closed.
        repeat(2) { n ->
            f.onShowPassageTapped.onNext(first)
            f.onShowExplanationTapped.onNext(first)
            idle()
            val page = pages()[0]
            // On the first pass both cards are open and the passage text shows; the second pass
            // closes them and the passage is null.
            assertEquals(listOf(n == 0, n == 0, "Passage of $first.".takeIf { n == 0 }), listOf(page.explanationCardState!!.isExpanded,
                page.showPassageState!!.buttonTextRes == R.string.quiz_hide_passage, page.showPassageState!!.passageState?.passage?.default))
        }
        click(f.binding!!.takeQuizNextQuestion)
        assertEquals(1, state().quiz.currentQuestionIndex)
        click(f.binding!!.takeQuizPreviousQuestion)
        assertEquals(0, state().quiz.currentQuestionIndex)
        // A flag reaches the stand-in, and the user's metadata comes back with it.
        click(f.binding!!.takeQuizFlagQuestion)
        // Each pass idles because the flag's result is posted back from the server call; the
        // button then reads Unflag.
        until { idle(); f.binding!!.takeQuizFlagQuestion.contentDescription == "Unflag" }
        assertEquals(listOf(first), state().flaggedQuestionSerials)
        assertEquals(listOf(first), server.metadata.values.single()["flaggedQuestions"])
        assertEquals("1", f.binding!!.questionGridSheet.tabViews[QuestionGridTab.FLAGGED]!!.countView!!.text.toString())
    }

    @Test
    fun gridSheetTabsAndATapGoesToThatQuestion() {
        open()
        // Tab index 1 is the flagged tab, and selecting it stores FLAGGED in state.
        f.binding!!.questionGridSheet.binding.tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(QuestionGridTab.FLAGGED, state().selectedQuestionGridTab)
        // The opener shows the sheet on its first tab.
        click(f.binding!!.openQuestionGridSheet)
        // Opening the sheet resets it to ALL, and the motion layout ends in its open state.
        assertEquals(QuestionGridTab.ALL to R.id.questionGridOpen, state().selectedQuestionGridTab to f.binding!!.layout.endState)
        // Tapping index 3 moves both the quiz and the page indicator to the fourth question.
        f.binding!!.questionGridSheet.onQuestionTapped.onNext(3)
        idle()
        assertEquals(3, state().quiz.currentQuestionIndex)
        assertEquals(3, f.binding!!.pageIndicator.currentIndex)
    }

    @Test
    fun submitAsksForAnUnfinishedQuizAndRecordsAFinishedOne() {
        open()
        answer()
        f.onSubmitTapped.onNext(Unit)
        idle()
        // With one of seven answered, submit asks first; the second button closes the dialog and
        // the quiz goes on.
        assertTrue(Start.visibleTexts(dialog().window!!.decorView).containsAll(listOf("View results?", "Finish now", "Not yet")))
        dialog().findViewById<View>(R.id.viewResultsDialogSecond).performClick()
        idle()
        // Six more pages answered make all seven, so the next submit records at once and opens
        // results with 7 right.
        repeat(6) {
            click(f.binding!!.takeQuizNextQuestion)
            answer()
        }
        f.onSubmitTapped.onNext(Unit)
        until { idle(); server.quizzes.isNotEmpty() }
        assertEquals(R.id.quizResultsFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf("QUICK_10" to 7), server.quizzes.map { it["examMode"] to (it["correct"] as Number).toInt() })
    }

    @Test
    fun backAsksBeforeQuittingAndQuitLeaves() {
        open()
        answer()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val texts = Start.visibleTexts(dialog().window!!.decorView)
        // The quit button counts the one answer given.
        assertTrue(texts.toString(), texts.containsAll(listOf("Exit quiz?", "Keep going", "Quit with 1 question answered")))
        dialog().findViewById<View>(R.id.dialog_yes).performClick()
        left()
    }

    @Test
    fun questionOfTheDayIsSharedWithTheAppsLink() {
        // A question of the day with a one-question request.
        open { TakeQuizParams(QuizCodec.createQuiz(ExamMode.QOTD, LocalDateTime.now(), ShowAnswersMode.AS_I_GO, SubmitAnswersMode.AUTOMATIC),
            questions = it.buildFetchQuestionsRequest(count = 1)) }
        frames()
        // One page: no previous and next.
        assertEquals(listOf(View.VISIBLE, View.GONE, View.GONE), listOf(f.binding!!.takeQuizShare,
            f.binding!!.takeQuizPreviousQuestion, f.binding!!.takeQuizNextQuestion).map { it.visibility })
        // An earlier share's broadcast (another exam) is brought up to this exam.
        val report = Intent(activity, ShareSheetBroadcastReceiver::class.java)
        // PendingIntent matching ignores extras. Sharing therefore updates this same broadcast,
        // and the FLAG_NO_CREATE lookup returns it carrying RN01.
        PendingIntent.getBroadcast(activity, 0, Intent(report).putExtra("ExamGuid", "PN01"), PendingIntent.FLAG_IMMUTABLE)
        click(f.binding!!.takeQuizShare)
        assertEquals("RN01", shadowOf(PendingIntent.getBroadcast(activity, 0, report, PendingIntent.FLAG_IMMUTABLE or
            PendingIntent.FLAG_NO_CREATE)).savedIntent.getStringExtra("ExamGuid"))
        // The share starts a chooser wrapping an intent whose text is the link with the exam,
        // version, user and campaign parameters.
        val chooser = shadowOf(activity).nextStartedActivity
        val link = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertTrue(link, link.startsWith("https://share-site.example/share/nursingschool/qotd?examGuid=RN01&version=1&userId=") &&
            "utm_campaign=" in link)
    }

    @Test
    fun reviewFromTheStatsTabShowsEveryAnswerAndRecordsNothing() {
        start(quizzes = true)
        activity.navController.navigate(R.id.statsTab)
        lateinit var row: View
        // Polls until the stats list shows the question-of-the-day row, then keeps that row.
        until {
            idle()
            val list = ((shown() as? StatsTabFragment)?.binding as? app.common.FragmentStatsTabBinding)?.list
            (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { it is android.widget.TextView && it.text.startsWith("Question of the Day") }?.also { row = it } != null
        }
        click(row)
        loaded()
        // Review reveals every question of the quiz at once.
        assertTrue(state().params.isReview)
        assertEquals(listOf("RN01q1f", "RN01q2f"), state().quiz.revealedSerials)
        // The community stats button shows the stats (no question metrics known: 0%) and turns to hide them.
        click(f.binding!!.takeQuizShowCommunityStats)
        assertEquals("Hide stats" to "0% of users got this right",
            "${f.binding!!.takeQuizShowCommunityStats.contentDescription}" to pages()[0].communityStatsState?.text)
        // No timer runs and nothing is recorded.
        val spent = state().quiz.timeSpent
        // Two seconds of main-looper time leave time spent unchanged, and the server still holds
        // only the two quizzes recorded at sign-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(spent to 2, state().quiz.timeSpent to server.quizzes.size)
    }

    @Test
    fun aFailedLoadShowsTheErrorRefreshLoadsAgainAndPaidQuestionsStayLocked() {
        // The first fetchQuizQuestions call is set to fail, so the loading state becomes
        // QuestionsError and every page shows its error until retry.
        server.failOnce += "fetchQuizQuestions"
        open(done = { state().takeQuizLoadingState == QuestionsError })
        assertTrue(pages().all { it.errorIsVisible })
        f.retry()
        loaded()
        assertEquals(7, state().loadedQuestions.size)
        // The billing stand-in is unpaid: the paid questions show no choices.
        assertEquals(state().loadedQuestions.map { !it.question.isPaid }, pages().map { it.answerContentIsVisible })
    }

    @Test
    fun aTimedQuizsTimerTicksIntoItsWarningColour() {
        // A 120 s limit less 57 s spent leaves 63 s; within the twenty half-second steps the
        // remaining time drops under the one-minute warning and reads 0:00:5x.
        open(params = mode(ExamMode.TIMED) { it.copy(timeLimitMinutes = 2, warningMinutes = 1, timeSpent = 57) })
        val timer = f.binding!!.timerText
        // The header renders after the load: first the plain colour, then, with the last minute, the warning one.
        until { timer.currentTextColor == activity.getColor(R.color.quiz_timer_text) }
        val warning = activity.getColor(R.color.quiz_timer_warning_text)
        repeat(20) { if (timer.currentTextColor != warning) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertEquals(warning, timer.currentTextColor)
        assertTrue("${timer.text}".startsWith("0:00:5"))
    }

    @Test
    fun aFailedRecordOffersRetryAndRetryRecordsAgain() {
        server.failOnce += "recordQuiz"
        open()
        answer()
        f.onSubmitTapped.onNext(Unit)
        idle()
        // The finish button submits. The failed record then shows a RetryDialog on the activity,
        // and nothing is stored until retry.
        dialog().findViewById<View>(R.id.action_finish_level_up).performClick()
        lateinit var retry: DialogFragment
        until { (activity.supportFragmentManager.findFragmentByTag("RetryDialog") as? DialogFragment)?.also { retry = it } != null }
        assertTrue(server.quizzes.isEmpty())
        retry.dialog!!.findViewById<View>(R.id.retryDialogRetry).performClick()
        until { server.quizzes.size == 1 }
    }

    @Test
    fun exitDialogsKeepOrQuitATimedQuizAndKeepAMockExamWithItsUnansweredWrong() {
        // A 30-minute timed quiz, whose exit dialog counts the answers so far.
        open(params = mode(ExamMode.TIMED) { it.copy(timeLimitMinutes = 30) })
        answer()
        back()
        assertTrue(texts().toString(), texts().containsAll(listOf("Exit quiz?", "1 question so far", "Keep going", "Quit with 1 question answered")))
        dialog().findViewById<View>(R.id.dialog_no).performClick()
        idle()
        assertEquals(R.id.takeQuizFragment, activity.navController.currentDestination!!.id)
        back()
        dialog().findViewById<View>(R.id.dialog_yes).performClick()
        left()
        // A three-question mock exam; with one answer, keeping it counts the two unanswered as
        // wrong, giving 1 correct and 2 incorrect.
        launch(mode(ExamMode.MOCK_EXAM) { it.copy(questionSerials = listOf("RN01q0f", "RN01q1f", "RN01q2f")) })
        answer()
        back()
        assertTrue(texts().toString(), texts().containsAll(listOf("Mock exam complete",
            "You answered 1 of 3 questions. Unanswered questions count as wrong.", "Quit with 1 question answered", "View results")))
        // Retry keeps going; submit then offers keep or remove, and keep ends the exam.
        dialog().findViewById<View>(R.id.dialog_no).performClick()
        idle()
        f.onSubmitTapped.onNext(Unit)
        idle()
        assertTrue(texts().toString(), texts().containsAll(listOf("Exit exam?", "Keep", "Remove")))
        // Keep ends the exam, records it and opens the mock exam results.
        dialog().findViewById<View>(R.id.action_finish_level_up).performClick()
        until { idle(); server.quizzes.isNotEmpty() }
        assertEquals(R.id.mockExamResultsFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf(1, 2), listOf("correct", "incorrect").map { (server.quizzes.single()[it] as Number).toInt() })
    }

    @Test
    fun pauseSavesTheQuizInProgress() {
        open()
        answer()
        // Pausing the activity saves the quiz with its one answer as the data store's in-progress
        // quiz.
        ctl.pause()
        until { (activity.application as ContainerApplication).userDatastore.inProgressQuiz?.answers?.size == 1 }
    }

    @Test
    fun aLevelUpQuizLoadsItsSubjectsProgress() {
        val ds = start().userDatastore
        // The user's metadata on the server is given level-up progress directly, then refetched so
        // the data store holds it before the launch.
        server.metadata.values.single()["levelUpProgress"] = listOf(mapOf("currentLevel" to 2, "subjectId" to "RN01-s1",
            "examId" to "RN01", "levelProgress" to 40, "firstLevel" to 1))
        ds.fetchExamInfo().subscribe()
        until { ds.userExamMetadata?.levelUpProgress?.isNotEmpty() == true }
        // The load counts as done only once both the questions and the level-up progress are in
        // state.
        launch({ it.buildLevelUpQuizParams(LevelUpResult(true, 2, "RN01-s1")) }) { isLoaded() && state().levelUpProgress != null }
        assertEquals(LevelUpProgress(2, "RN01-s1", "RN01", 40, 1), state().levelUpProgress)
        assertEquals(listOf("RN01q0f", "RN01q0p", "RN01qu"), state().loadedQuestions.map { it.question.serial })
    }
}
