/*
 * Drives the stats tab end to end under Robolectric. Each test starts its own server and points
 * the app at it through the server.url system property. It then builds LaunchActivity, signs a
 * user up through the app's own data store and navigates to the stats tab. Server responses arrive
 * on other threads and are posted back, so the companion's idle and until helpers pump the paused
 * main looper while tests wait, and run blocks on an Rx Single the same way. Assertions read the
 * tab's visible texts, list rows and child dialog fragments, and what the server stored; the
 * take-quiz tests reuse the companion helpers.
 */
package app.stats

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.analytics2.MockExamSetupEvent
import app.common.FragmentStatsTabBinding
import app.datastore.UserDatastore
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.Start
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.RecordQuizRequest
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.takequiz.TakeQuizParams
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.ParseServerStandIn
import tracking.AnalyticsManager

/** The stats tab through its fragment, presenter and view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class StatsTabTest {
    /**
     * Started in the field initializer, so every test instance gets a fresh server; tearDown
     * closes it after each test.
     */
    private val server = ParseServerStandIn().start()
    private lateinit var activity: LaunchActivity

    @After
    fun tearDown() = server.close()

    /**
     * The property must be set before the activity is built so the app's repository reaches this
     * test's server, and sign-up needs the built application. After navigating, the wait requires
     * two things: the history footer must name the current month, and the community score must be
     * non-null exactly when quizzes were recorded. Both server loads have then landed before any
     * assertion runs.
     */
    private fun open(quizzes: Boolean): StatsTabFragment {
        System.setProperty("server.url", server.url)
        activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        signUpWithQuizzes(activity.application as ContainerApplication, quizzes)
        activity.navController.navigate(R.id.statsTab)
        idle()
        val f = shown() as StatsTabFragment
        // The history and the community's score come from the server.
        until { texts(f).any { it.contains(" in ${month()}") } && f.viewModel.currentState().communityScore != null == quizzes }
        return f
    }

    /**
     * The fragment currently shown in the nav host, through its primary navigation fragment; it
     * changes after each navigation, so callers look it up again rather than keep an old
     * reference.
     */
    private fun shown(): Fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun texts(f: StatsTabFragment) = Start.visibleTexts(f.requireView())

    /**
     * Texts of the newest child fragment of the tab, which must be a DialogFragment with its
     * dialog created, or the casts and non-null checks throw.
     */
    private fun dialogTexts(f: StatsTabFragment): List<String> =
        (f.childFragmentManager.fragments.last() as DialogFragment).dialog!!.window!!.decorView.let(Start::visibleTexts)

    /**
     * Clicks a view inside the newest dialog by id, then idles so the click's handlers and any
     * resulting dialog change have run before the caller asserts.
     */
    private fun clickDialogButton(f: StatsTabFragment, id: Int) {
        (f.childFragmentManager.fragments.last() as DialogFragment).dialog!!.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * First direct child of the stats list that is a TextView with exactly this text; first throws
     * if no row matches, so a wrong label fails at once.
     */
    private fun row(f: StatsTabFragment, text: String): View =
        (f.binding as FragmentStatsTabBinding).list.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.first { it is TextView && it.text == text }
        }

    @Test
    fun newUserSeesEmptyStats() {
        val f = open(quizzes = false)
        val texts = texts(f)
        assertEquals("Registered Nurse", texts.first())
        assertTrue(texts.toString(), texts.containsAll(listOf("Set your exam date", "0/0", "–", "–%", "0 quizzes in ${month()}", "Upgrade to premium")))
        assertEquals("Screen View" to mapOf("screenName" to "Stats Tab", "platform" to "Android"),
            (AnalyticsManager.amplitude as com.amplitude.android.Amplitude).events.last())
    }

    @Test
    fun recordedQuizzesShowScoresHistoryAndOpen() {
        val f = open(quizzes = true)
        val texts = texts(f)
        // 3 of 4 answers right (75); the latest answers leave 2 questions right of the 3 answered; the
        // community is this user alone.
        assertTrue(texts.toString(), texts.containsAll(listOf("75", "75%", "2/3", "75%", "2 quizzes in ${month()}")))
        // Date headers use a long weekday, month and day; both quizzes recorded at sign-up fall
        // under today's header, the question of the day (recorded second) listed first, so the
        // newest quiz comes first.
        val today = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("EEEE, MMMM d"))
        assertEquals(listOf(today, "Question of the Day: 1 of 2 right", "Quick 10: 2 of 2 right"),
            texts.dropWhile { it != today }.take(3))

        // A question of the day opens in review with its answers' serials; another quiz opens its results.
        row(f, "Question of the Day: 1 of 2 right").performClick()
        idle()
        // The take-quiz destination receives its TakeQuizParams under the Params argument key.
        val params = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<TakeQuizParams>("Params")!!
        assertEquals(R.id.takeQuizFragment, activity.navController.currentDestination!!.id)
        assertEquals(listOf("RN01q1f", "RN01q2f") to true, params.quiz.questionSerials to params.isReview)
        activity.navController.popBackStack()
        // The tab's view is made again, its history rendered as the loads settle.
        until { (shown() as? StatsTabFragment)?.let { "Quick 10: 2 of 2 right" in texts(it) } == true }
        // The fragment is looked up again here because the earlier reference belongs to the view
        // torn down by the navigation.
        row(shown() as StatsTabFragment, "Quick 10: 2 of 2 right").performClick()
        idle()
        assertEquals(R.id.quizResultsFragment, activity.navController.currentDestination!!.id)
        // Other quizzes reach the results screen with the whole Quiz parcelable under the Quiz
        // key, and its mode survives the trip.
        assertEquals(app.exam.ExamMode.QUICK_10,
            activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<Quiz>("Quiz")!!.examMode)
    }

    @Test
    fun upgradeOpensChoosePlanAndHelpLinkOpensBrowser() {
        val f = open(quizzes = false)
        val list = (f.binding as FragmentStatsTabBinding).list
        // The first list child is a group whose second child holds spanned help text with exactly
        // one ClickableSpan; single throws if there are none or several.
        val link = ((list.getChildAt(0) as ViewGroup).getChildAt(1) as TextView).text as Spanned
        link.getSpans(0, link.length, ClickableSpan::class.java).single().onClick(list)
        idle()
        // Invoking the span starts an activity whose data URI contains missed-question.
        assertTrue(shadowOf(activity.application).nextStartedActivity.dataString!!.contains("missed-question"))

        // The last list child is the upgrade row; it opens choose-plan with the selected exam's
        // guid and the STATS source.
        list.getChildAt(list.childCount - 1).performClick()
        idle()
        assertEquals(R.id.choosePlanFragment, activity.navController.currentDestination!!.id)
        val params = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<ChoosePlanParams>("Params")!!
        assertEquals("RN01" to MockExamSetupEvent.STATS, params.examData.compositeKey.examGuid to params.source)
    }

    @Test
    fun pickedExamDateIsSavedAndShown() {
        val f = open(quizzes = false)
        (f.binding as FragmentStatsTabBinding).examDateButton.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val date = LocalDate.now().plusDays(10)
        // DatePicker months are zero-based, hence monthValue - 1.
        picker.updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A date ten days after today reads as 10 days until the exam once the save has come back.
        until { texts(f).contains("10 days until your exam") }
        // The server holds one metadata entry for the single user; the date is saved as a map with
        // an iso instant, turned back into a local date in the system zone for the comparison.
        val saved = server.metadata.values.single()["scheduledExamDate"] as Map<*, *>
        assertEquals(date, java.time.Instant.parse(saved["iso"] as String).atZone(ZoneId.systemDefault()).toLocalDate())

        // A refused save closes the info dialog and shows the error (the server no longer has the row; an expired
        // session would take the app to the re-login screen instead).
        server.metadata.clear()
        (f.binding as FragmentStatsTabBinding).examDateButton.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the failed save only one child fragment remains, the error dialog, and its last
        // visible text is its OK button.
        until { f.childFragmentManager.fragments.singleOrNull()?.let { dialogTexts(f).last() == "OK" } == true }
    }

    @Test
    fun passedExamDateAsksOnceThenResetsProgress() {
        val f = open(quizzes = true)
        // A past exam date is put straight into the view model's state, so the button treats the
        // date as passed without a server round trip.
        f.viewModel.setState(f.viewModel.currentState().copy(examDate = LocalDate.now().minusDays(1)))
        val button = (f.binding as FragmentStatsTabBinding).examDateButton
        button.performClick()
        idle()
        assertEquals(listOf("Your exam date has passed", "How did your exam go?", "I passed!", "I'll take it again", "Reset my progress"),
            dialogTexts(f))
        // Reset deletes the user's quizzes on the server and clears the scheduled date; the
        // question dialog then gives way to a confirmation with a Got it button.
        clickDialogButton(f, R.id.examDatePassedReset)
        until { server.quizzes.isEmpty() && dialogTexts(f).contains("Got it") }
        assertNull(server.metadata.values.single()["scheduledExamDate"])

        // The notice is shown once: the next click opens the picker.
        f.viewModel.setState(f.viewModel.currentState().copy(examDate = LocalDate.now().minusDays(1)))
        button.performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
    }

    @Test
    fun eventsShowAndDismissDialogs() {
        val f = open(quizzes = false)
        // The dialog util is built on the tab's presenter, and each event it accepts changes the
        // tab's dialogs.
        val dialogs = QuizSubmissionDialogUtil(f.presenter, 0)
        dialogs.accept(ShowInfoDialog)
        idle()
        assertEquals(listOf("Updating", "Saving your changes…"), dialogTexts(f))
        // The updating dialog is not cancelable, so back or an outside touch cannot close it while
        // a save runs; only DismissDialog does.
        assertFalse((f.childFragmentManager.fragments.last() as DialogFragment).isCancelable)
        dialogs.accept(DismissDialog)
        idle()
        assertTrue(f.childFragmentManager.fragments.none { it is DialogFragment })
        dialogs.accept(ShowConfirmDialog)
        idle()
        assertEquals("OK", dialogTexts(f).last())
    }

    @Test
    fun historyMapperKeepsThePeriodsQuizzesByDay() {
        val f = open(quizzes = false)
        // Every quiz here has one correct answer, so each quiz row reads 1 of 1 right.
        fun quiz(date: String, mode: app.exam.ExamMode) = Quiz(startDate = com.cyriro.android.api.common.ParseDate(java.time.LocalDateTime.parse(date)),
            examMode = mode, answers = listOf(Answer(true, setOf("a"), "q")), timeSpent = 10)
        // March 20 is the reference time: the February 28 quiz falls outside March and is dropped,
        // so the footer counts 3 of the 4 quizzes.
        val march = java.time.LocalDateTime.parse("2026-03-20T10:00")
        // The date period is cleared, so the rows cover the reference time's month, as the
        // footer's March 2026 shows.
        f.viewModel.setState(f.viewModel.currentState().copy(datePeriod = null))
        val action = app.mapping.QuizHistoryMapper(f.viewModel, 24, march).apply(listOf(
            quiz("2026-03-02T09:00", app.exam.ExamMode.QOTD), quiz("2026-02-28T09:00", app.exam.ExamMode.QUICK_10),
            quiz("2026-03-05T09:00", app.exam.ExamMode.MOCK_EXAM), quiz("2026-03-05T08:00", app.exam.ExamMode.QUICK_10)))
        // Days run newest first, and within March 5 the 09:00 mock exam comes before the 08:00
        // quick quiz.
        assertEquals(listOf("Thursday, March 5", "Mock Exam: 1 of 1 right", "Quick 10: 1 of 1 right",
            "Monday, March 2", "Question of the Day: 1 of 1 right", "3 quizzes in March 2026"),
            (action as QuizHistoryChanged).rows.map {
                when (it) { is QuizHistoryDateRow -> it.dateText; is QuizHistoryQuizRow -> it.text; else -> (it as QuizHistoryFooterRow).text }
            })
    }

    /**
     * Month and year as the footer prints them, for example March 2026.
     */
    private fun month() = LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy"))

    companion object {
        // The exam selected at sign-up; its name is the first text on the stats tab.
        val RN = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

        // Runs every task queued on the paused main looper, including results posted back from
        // background threads.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        // Polls for up to ten seconds, idling the main looper and sleeping briefly between checks
        // so posted results get handled. It then asserts the check once more, so a timeout fails
        // with the final state instead of hanging.
        fun until(check: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!check() && System.currentTimeMillis() < end) {
                idle()
                Thread.sleep(2)
            }
            assertTrue(check())
        }

        // Waits for an Rx Single while still pumping the main looper. materialize turns success or
        // error into a notification, and replay with autoConnect subscribes once and keeps the
        // result for the later blockingFirst. The first subscriber only marks completion, and
        // until keeps the main looper running meanwhile. An error is rethrown; a success returns
        // its value, null included.
        private fun run(single: Any?): Any? {
            @Suppress("UNCHECKED_CAST")
            val result = (single as Single<Any?>).toObservable().materialize().replay().autoConnect()
            var done = false
            result.subscribe { done = true }
            until { done }
            return result.blockingFirst().let { it.error?.let { e -> throw e }; it.value }
        }

        /** Signs a user up through the app's data store with the Registered Nurse exam selected, with [quizzes] recorded. */
        fun signUpWithQuizzes(app: ContainerApplication, quizzes: Boolean) {
            val ds: UserDatastore = app.userDatastore
            // Sign-up goes straight to the service, and the returned user is stored with
            // loginUser; each later step is awaited before the next starts.
            val user = run(app.examRepository.service.signUp(mapOf("username" to "ann@example.com", "email" to "ann@example.com", "password" to "pw1"))) as ParseUser
            ds.loginUser(user, true)
            run(ds.selectExam(RN))
            run(ds.fetchExamInfo())
            if (quizzes) recordQuizzes(app)
        }

        /** Records a quick quiz (2 right) and a question of the day (1 of 2 right) today for the signed-in user. */
        fun recordQuizzes(app: ContainerApplication) {
            // The right and wrong counts are derived from the answers: 2 and 0 for the quick quiz,
            // 1 and 1 for the question of the day.
            fun record(mode: String, vararg answers: Answer) = run(app.examRepository.recordQuiz(RecordQuizRequest(
                java.time.Instant.now().toString(), "RN01", mode, answers.count { it.isCorrect }, answers.count { !it.isCorrect },
                60L, answers.toList(), null, 1, null, null)))
            record("QUICK_10", Answer(true, setOf("a"), "RN01q0f"), Answer(true, setOf("a"), "RN01q1f"))
            // Together with the quick quiz's two right answers this gives 3 of 4 right overall;
            // the latest answers cover questions 0, 1 and 2, with 2 of those 3 right.
            record("QOTD", Answer(false, setOf("b"), "RN01q1f"), Answer(true, setOf("a"), "RN01q2f"))
        }
    }
}
