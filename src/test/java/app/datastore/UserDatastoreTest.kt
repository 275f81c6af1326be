/*
 * Runs UserDatastore and ExamRepository jobs under Robolectric against a server the test starts.
 * Each test checks both the app's stored state and what the server holds, covering the account
 * lifecycle, exam data, level-up checks, parcelling, subject filtering, the referral dialog
 * operator, quiz submission with retry, and level-up reset. Each test uses the application's own
 * datastore and repository, fetched after server.url points at the server.
 */
package app.datastore

import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.stats.StatsTabTest.Companion.until
import com.amplitude.android.Amplitude
import com.android.billingclient.api.Purchase
import com.cyriro.android.ContainerApplication
import com.cyriro.android.api.ParcelablePurchase
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ElkEvent
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.request.LoginWithCodeRequest
import com.cyriro.android.api.request.LoginWithPasswordRequest
import com.cyriro.android.api.request.RecordQuizRequest
import app.exam.ExamMode
import app.levelup.LevelUpCheck
import app.levelup.LevelUpOwner
import datastore.ErrorCode
import io.reactivex.rxjava3.core.Observable
import util.CurrentDateTimeWrapper
import datastore.ExamException
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import java.time.Instant
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertFalse
import org.robolectric.Robolectric
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.base.SimpleDialogFragment
import app.util.SimpleDialogUtil
import android.widget.Button
import android.widget.TextView
import app.takequiz.QuizSubmissionDialogUtil
import app.takequiz.QuizSubmitter
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.api.request.ResetLevelUpProgressRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ParseServerStandIn
import tracking.AnalyticsManager
import com.cyriro.android.R

/** The data store's jobs through the app's own objects, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserDatastoreTest {
    /**
     * Started when the test instance is made, and closed after each test.
     */
    private val server = ParseServerStandIn().start()
    private lateinit var app: ContainerApplication
    private lateinit var ds: UserDatastore
    private lateinit var api: ExamRepository
    private val rn = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @Before
    fun setUp() {
        // Set before the application's objects are fetched, so their requests reach this server.
        System.setProperty("server.url", server.url)
        app = RuntimeEnvironment.getApplication() as ContainerApplication
        ds = app.userDatastore
        api = app.examRepository
    }

    @After
    fun tearDown() = server.close()

    /** Waits for a Single, letting the main looper (where the data store answers) run. */
    private fun outcome(single: Any?): Result<Any?> {
        // A Result holds either outcome, so run can rethrow a failure and failure can inspect one.
        var result: Result<Any?>? = null
        @Suppress("UNCHECKED_CAST")
        Single.wrap(single as SingleSource<Any?>).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
        // Keeps waiting until one of the two callbacks has stored a result.
        until { result != null }
        return result!!
    }

    private fun run(single: Any?): Any? = outcome(single).getOrThrow()

    /**
     * Throws NullPointerException if the Single succeeded.
     */
    private fun failure(single: Any?): Throwable = outcome(single).exceptionOrNull()!!

    private fun signUp(email: String = "ann@example.com"): ParseUser {
        // The email doubles as the username, and every account gets the password pw1.
        val user = run(api.service.signUp(mapOf("username" to email, "email" to email, "password" to "pw1"))) as ParseUser
        // A new account passes true here; the later password login passes false.
        ds.loginUser(user, true)
        return user
    }

    @Test
    fun accountJobs() {
        // Sign up: current user set and stored, identified with analytics and Intercom.
        val user = signUp()
        assertEquals(user, ds.currentUser)
        // The repository is given the same user object as the datastore.
        assertEquals(user, api.user)
        assertTrue(app.fileList().contains("User"))
        assertEquals(user.userId, AnalyticsManager.amplitude!!.userId)
        assertEquals(user.userId, Intercom.client().registration!!.userId)

        // Log in with the password, then with a code from the mailbox; a wrong password is refused.
        val again = run(api.service.logIn(LoginWithPasswordRequest("ann@example.com", "pw1"))) as ParseUser
        ds.loginUser(again, false)
        assertEquals(user.userId, ds.currentUser!!.userId)
        // The refusal carries the code OBJECT_NOT_FOUND.
        assertEquals(ErrorCode.OBJECT_NOT_FOUND, (failure(api.service.logIn(LoginWithPasswordRequest("ann@example.com", "x"))) as ExamException).code)
        run(api.api.sendLoginCode(mapOf("email" to "ann@example.com")))
        // sendLoginCode leaves the code in the server's outbox under the email. loginWithCode
        // answers with a CloudResult that wraps the user.
        val byCode = run(api.api.loginWithCode(LoginWithCodeRequest("ann@example.com", server.outbox.getValue("ann@example.com")))) as CloudResult<*>
        assertEquals(user.userId, (byCode.result as ParseUser).userId)

        // Refresh: the server's copy of the user comes back.
        server.users.getValue(user.userId).firstName = "Ann"
        ds.refreshSession()
        until { ds.currentUser?.firstName == "Ann" }

        // Update user info, and the request the server saw.
        run(ds.updateUserInfo("ann@new.example.com", "Ann", "Lee"))
        assertEquals("ann@new.example.com", ds.currentUser!!.email)
        assertEquals("Lee", server.users.getValue(user.userId).lastName)

        // Account deletion: request, cancel, request again and clear.
        run(ds.deleteAccount())
        // A deletion request sets deleteRequestedDate both on the server and on the local user;
        // cancelling clears both.
        assertNotNull(server.users.getValue(user.userId).deleteRequestedDate)
        assertNotNull(ds.currentUser!!.deleteRequestedDate)
        run(ds.cancelAccountDeletion())
        assertNull(server.users.getValue(user.userId).deleteRequestedDate)
        assertNull(ds.currentUser!!.deleteRequestedDate)
        run(ds.deleteAccount())
        // ClearDeleteRequestDateAction, run through withUser, also clears the server's date.
        run(api.withUser<Any>(ClearDeleteRequestDateAction(api)))
        assertNull(server.users.getValue(user.userId).deleteRequestedDate)

        // Referral info.
        run(ds.fetchReferralInfo())
        // The server derives the code as "REF-" followed by the upper-cased user id.
        assertEquals("REF-" + user.userId.uppercase(), ds.referralInfo!!.referralCode)

        // An expired session is refused with the code the app reacts to.
        server.sessions.values.forEach { it.expiresAt = Instant.EPOCH }
        assertEquals(ErrorCode.INVALID_SESSION_TOKEN, (failure(ds.fetchReferralInfo()) as ExamException).code)

        // Log out: stores, files and identities cleared.
        app.appPreferences.prefs.edit().putBoolean("x", true).commit()
        ds.logout()
        assertNull(ds.currentUser)
        assertNull(api.user)
        assertTrue(app.appPreferences.prefs.all.isEmpty())
        assertTrue(app.fileList().isEmpty())
        assertNull(AnalyticsManager.amplitude!!.userId)
        assertNull(Intercom.client().registration)

        // With no user, updating user info gives the error it names, and nothing is sent.
        assertEquals("No user in the Datastore, cannot update user info.", failure(ds.updateUserInfo("a@b.c", null, null)).message)
    }

    @Test
    fun examJobs() {
        val user = signUp()
        run(ds.fetchAppBundle())
        // The app bundle lists both exams, RN01 and PN02.
        assertEquals(listOf("RN01", "PN02"), ds.appBundle!!.examMetadata.map { it.examGuid })

        // Select an exam: its metadata and questions come, archived and unknown-type questions dropped.
        run(ds.selectExam(rn))
        assertEquals("RN01", app.selectedExamData.currentExamData!!.compositeKey.examGuid)
        assertEquals(6, ds.examQuestions!!.allQuestions.size)
        // Unpaid: only the free questions; with the exam purchased, all of them.
        assertEquals(listOf("RN01q0f", "RN01q1f", "RN01q2f"), ds.getExamQuestions().map { it.serial })
        // purchasedExams is set directly, with no purchase flow, and that alone unlocks all six
        // questions.
        ds.purchasedExams = listOf(rn.compositeKey)
        assertEquals(6, ds.getExamQuestions().size)

        // Exam date set and cleared.
        val metadataId = ds.userExamMetadata!!.objectId
        run(ds.setExamDate(LocalDateTime.of(2027, 3, 1, 9, 0)))
        // The local metadata holds the date exactly as it was given.
        assertEquals(LocalDateTime.of(2027, 3, 1, 9, 0), ds.userExamMetadata!!.scheduledExamDate!!.date)
        assertNotNull(server.metadata.getValue(metadataId)["scheduledExamDate"])
        // Setting null removes the date from the server row.
        run(ds.setExamDate(null))
        assertNull(server.metadata.getValue(metadataId)["scheduledExamDate"])

        // Reviewed subjects saved.
        run(ds.saveReviewedSubjects(listOf(rn.compositeKey)))
        assertEquals(listOf(rn.compositeKey), ds.reviewedSubjectIds)
        // The server row stores one entry per reviewed subject.
        assertEquals(1, (server.metadata.getValue(metadataId)["reviewedSubjects"] as List<*>).size)

        // Flag and unflag a question.
        run(api.withUser<Any>(FlaggedQuestionsAction(true, "RN01q0f", api, metadataId)))
        run(api.withUser<Any>(FlaggedQuestionsAction(true, "RN01q1f", api, metadataId)))
        run(api.withUser<Any>(FlaggedQuestionsAction(false, "RN01q0f", api, metadataId)))
        assertEquals(listOf("RN01q1f"), server.metadata.getValue(metadataId)["flaggedQuestions"])

        // Record a finished quiz: the body the server got.
        val request = RecordQuizRequest("2026-12-15T10:00:00Z", "RN01", "QUICK_QUIZ", 1, 0, 30L,
            listOf(Answer(true, setOf("a"), "RN01q0f")), null, 1, "f-1", null)
        run(api.recordQuiz(request))
        // Only three fields are compared, and correct is compared as the Double 1.0.
        assertEquals(mapOf("examId" to "RN01", "correct" to 1.0, "user" to user.userId),
            server.quizzes.single().filterKeys { it in setOf("examId", "correct", "user") })

        // Questions of the day: free questions of the exam, today's first.
        val qotd = run(api.withUser<Any>(FetchQotdAction(rn.compositeKey, 20_001L, api))) as CloudResult<*>
        assertEquals(listOf("RN01q1f", "RN01q2f"), (qotd.result as List<*>).take(2).map { (it as Question).serial })

        // Reset progress: the exam's quizzes go; a licence code and a Play receipt are refused.
        run(api.withUser<Any>(LicenseCodeAction("RN01", api, 1)))
        assertTrue(server.quizzes.isEmpty())
        assertNotNull(server.metadata.getValue(metadataId)["progressResetAt"])
        assertTrue(failure(api.withUser<Any>(LicenseCodeAction("CODE-1", api, 0))) is ExamException)
        val purchase = Purchase("""{"productId":"rn_monthly","purchaseToken":"t1"}""", "sig")
        assertTrue(failure(ds.subscribeWithGooglePurchase(purchase)) is ExamException)

        // Onboarding completed: sent once, with the exam and the free result.
        val submitter = OnboardingSubmitter(ds, app.analytics, app.selectedExamData)
        // pending is set by hand so the first submitIfPending sends; the test then waits for the
        // server's onboarding record.
        submitter.pending = true
        submitter.submitIfPending()
        submitter.submitIfPending()
        until { server.users.getValue(user.userId).onboarding != null }
        assertEquals("Free", server.users.getValue(user.userId).onboarding!!["onboardingResult"])
        assertEquals("RN01", server.users.getValue(user.userId).onboarding!!["firstExamGuid"])

        // The event log.
        app.elkReporter.logEvent(ElkEvent("ReferralProgramV3", app.elkReporter.elkLabels, "share"))
        until { server.events.isNotEmpty() }
        assertEquals(mapOf("exam" to "Registered Nurse", "bundle" to "Nursing School", "program" to "ReferralProgramV3"),
            server.events.single()["labels"])
    }

    @Test
    fun levelUpCheckAsksTheServerAndAnErrorGivesFalse() {
        // A minimal owner. featureToggles throws if read, so these checks pass only if
        // LevelUpCheck never reads it.
        val owner = object : LevelUpOwner {
            override fun state() = null
            override fun checkLevelUp(mode: ExamMode) = Unit
            override val featureToggles get() = TODO()
            override val userDatastore get() = ds
            override val dateTimeWrapper get() = CurrentDateTimeWrapper()
        }
        // Takes the first value LevelUpCheck emits for the given exam.
        val enabled = { exam: ExamData -> run((LevelUpCheck(owner, 2).apply(exam) as Observable<*>).firstOrError()) }
        // Before sign-up there is no user, and the resulting error gives false.
        assertEquals(false, enabled(rn))
        signUp()
        assertEquals(true, enabled(rn))
        // For the same user, PN02 gives false.
        assertEquals(false, enabled(rn.copy(compositeKey = CompositeKey("PN02", ExamVersion(1)))))
    }

    @Test
    fun parcelledValuesComeBackThroughTheirCreator() {
        // Writes the value, rewinds the parcel to position 0, and reads it back through the
        // class's public static CREATOR field.
        fun roundTrip(value: Parcelable): Any {
            val parcel = Parcel.obtain()
            value.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return value.javaClass.getField("CREATOR").let { (it.get(null) as Parcelable.Creator<*>).createFromParcel(parcel) }
        }
        val utm = UtmParams(ReferralSource.APP_SHARE, NavigationSource.TEN_DAY_STREAK)
        assertEquals(utm, roundTrip(utm))
        // isUnlocked is set so that a non-default flag must also survive the trip.
        assertEquals(rn.copy(isUnlocked = true), roundTrip(rn.copy(isUnlocked = true)))
        assertEquals(ParcelablePurchase("{}", null), roundTrip(ParcelablePurchase("{}", null)))
    }

    @Test
    fun subjectsTheUserSwitchedOffAreDropped() {
        signUp()
        run(ds.selectExam(rn))
        // The server row marks subject RN01-s2 as switched off, and fetchExamInfo reads the
        // metadata again.
        server.metadata.values.single()["disabledSubjectIds"] = listOf("RN01-s2")
        run(ds.fetchExamInfo())
        assertEquals(listOf("RN01-s1", "RN01-s3"), ds.getAvailableSubjects().map { it.id })
        // The question subjects still include all three.
        assertEquals(3, ds.getQuestionSubjects().size)
    }

    @Test
    fun referralDialogOperatorClearsReviewedSubjectsOrShowsTheErrorDialog() {
        signUp()
        run(ds.selectExam(rn))
        run(ds.saveReviewedSubjects(listOf(rn.compositeKey)))
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val host = ExamSessionHolder(ds, activity, SimpleDialogUtil(activity.supportFragmentManager))
        // The operator serves both as the subscribe action and as the flatMap function of one
        // Single. With true it clears the reviewed subjects; with false it shows the error dialog.
        val flow = { clear: Boolean -> ReferralDialogOperator(clear, host).let { Single.just(Unit).doOnSubscribe(it).flatMap(it) } }
        run(flow(true))
        assertEquals(emptyList<Any>(), server.metadata.values.single()["reviewedSubjects"])
        assertEquals(emptyList<Any>(), ds.reviewedSubjectIds)
        // A clear adds no dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("SimpleDialog"))
        run(flow(false))
        // Idling the main looper lets the dialog's fragment transaction run before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("SimpleDialog") as SimpleDialogFragment
        assertTrue(fragment.requireDialog().isShowing)
        // The error dialog can't be dismissed by cancelling.
        assertFalse(fragment.isCancelable)
        assertEquals("Please try again later.", fragment.requireDialog().findViewById<TextView>(android.R.id.message).text)
    }

    @Test
    fun quizSubmitterRecordsTheQuizAndAFailureOffersARetry() {
        signUp()
        run(ds.selectExam(rn))
        val row = server.metadata.values.single()
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val submitter = QuizSubmitter(ds, QuizSubmissionDialogUtil(activity))
        val quiz = Quiz(startDate = ParseDate(LocalDateTime.of(2026, 12, 15, 10, 0)), examMode = ExamMode.LEVEL_UP,
            answers = listOf(Answer(true, setOf("a"), "RN01q0f"), Answer(false, setOf("b"), "RN01q1f")), timeSpent = 30L)
        // Recorded as a level-up quiz; the user's metadata is then fetched again.
        row["flaggedQuestions"] = listOf("RN01q2f")
        // The row's flags change on the server before submitting, so seeing them locally proves
        // the metadata was fetched again after recording.
        submitter.submitQuiz(quiz, false)
        until { ds.userExamMetadata!!.flaggedQuestionSerials == listOf("RN01q2f") }
        // The two answers count as one correct and one incorrect.
        assertEquals(listOf("recordLevelUpQuiz", "RN01", 1.0, 1.0),
            server.quizzes.single().let { listOf(it["kind"], it["examId"], it["correct"], it["incorrect"]) })

        // Refused: the retry dialog; its Retry submits again as one more attempt.
        server.sessions.values.forEach { it.expiresAt = Instant.EPOCH }
        // A different mode from the first quiz, so the retried record can be told apart by its
        // kind.
        submitter.submitQuiz(quiz.copy(examMode = ExamMode.MISSED_QUESTIONS), false)
        until { activity.supportFragmentManager.findFragmentByTag("RetryDialog") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("RetryDialog") as SimpleDialogFragment).requireDialog()
        // The dialog's message ends with the server's error text.
        assertTrue(dialog.findViewById<TextView>(android.R.id.message).text.endsWith("Invalid session token"))
        // The sessions are made valid again so the retry succeeds.
        server.sessions.values.forEach { it.expiresAt = Instant.MAX }
        dialog.findViewById<Button>(R.id.retryDialogRetry).performClick()
        until { server.quizzes.size == 2 }
        // The retry keeps the quiz's mode and is recorded as recordMissedQuestionsQuiz.
        assertEquals("recordMissedQuestionsQuiz", server.quizzes[1]["kind"])
    }

    @Test
    fun actionDispatcherResetsLevelUpProgress() {
        signUp()
        run(ds.selectExam(rn))
        val row = server.metadata.values.single()
        // Saved progress is seeded on the row so that its reset to an empty list is visible.
        row["levelUpProgress"] = listOf(mapOf("level" to 2))
        run(api.withUser<Any>(ActionDispatcher(api, 0, ResetLevelUpProgressRequest("RN01", "1"))))
        assertEquals(emptyList<Any>(), row["levelUpProgress"])
        // The reset also adds one entry to levelUpResetDates.
        assertEquals(1, (row["levelUpResetDates"] as List<*>).size)
    }
}
