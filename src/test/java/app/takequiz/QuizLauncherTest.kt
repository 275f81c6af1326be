/*
 * Checks QuizLauncher, resolved from the app's view-model DI component, against a server started
 * for each test. With no exam selected it refuses to build params. After sign-up, bundle fetch and
 * exam selection, its quick-quiz and level-up params carry the exam, the user's answer preferences
 * and the matching question requests. The second test calls QuizCodec.createQuiz directly and
 * checks the fields of a new, unanswered quiz.
 */
package app.takequiz

import androidx.lifecycle.SavedStateHandle
import app.di.ViewModelCImpl
import app.exam.ExamMode
import app.levelup.LevelUpResult
import app.quiz.codec.QuizCodec
import appsettings.ShowAnswersMode
import appsettings.SubmitAnswersMode
import com.cyriro.android.ContainerApplication
import com.cyriro.android.Start.Companion.await
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParsePointer
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.ParseServerStandIn
import tracking.Platform
import java.time.LocalDateTime

/** The quiz launcher's params and requests for the selected exam, and the new quiz QuizCodec makes. */
@RunWith(RobolectricTestRunner::class)
class QuizLauncherTest {
    /**
     * Field initializers run in declaration order, so the server URL property is set before the
     * launcher below is resolved.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication
    // The DI graph's id 0, as the app builds it.
    private val launcher = ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get<QuizLauncher>(0)

    @After
    fun stop() = server.close()

    @Test
    fun paramsAndRequestsFollowTheSelectedExamAndThePreferences() {
        // No exam selected: no quiz can be launched.
        assertEquals("You cannot launch a quiz without a selected exam.",
            runCatching { launcher.buildQuick10QuizParams() }.exceptionOrNull()!!.message)

        val ds = app.userDatastore
        // Login, the app bundle fetch and the exam selection are each awaited before the next
        // starts.
        ds.loginUser(await(app.examRepository.service.signUp(mapOf("username" to "q@b.c", "email" to "q@b.c", "password" to "pw1"))) as ParseUser, true)
        await(ds.fetchAppBundle())
        await(ds.selectExam(ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)))
        // These two preferences are copied into the quick quiz's settings, as the assertions below
        // check.
        app.appPreferences.set(ShowAnswersMode.AT_THE_END)
        app.appPreferences.set(SubmitAnswersMode.MANUAL)
        // A lower-case guid is sent upper-cased.
        app.selectedExamData.currentExamData = app.selectedExamData.currentExamData!!.copy(compositeKey = CompositeKey("rn01", ExamVersion(1)))

        val quick = launcher.buildQuick10QuizParams()
        assertEquals(ExamMode.QUICK_10, quick.quiz.examMode)
        assertEquals(ShowAnswersMode.AT_THE_END to SubmitAnswersMode.MANUAL, quick.quiz.showAnswersMode to quick.quiz.submitAnswersMode)
        // Ten questions of every available subject.
        assertEquals(FetchQuizQuestionsRequest("RN01", "1", 10, listOf("RN01-s1", "RN01-s2", "RN01-s3")), quick.questions)
        assertFalse(quick.isReview)
        // Given subjects, even none, are kept.
        assertEquals(emptyList<String>(), launcher.buildFetchQuestionsRequest(5, emptyList()).subjectIds)

        // A level-up quiz shows answers as the user goes, whatever the preference.
        val levelUp = launcher.buildLevelUpQuizParams(LevelUpResult(level = 2, quizId = "RN01-s2"))
        assertEquals(ExamMode.LEVEL_UP to ShowAnswersMode.AS_I_GO, levelUp.quiz.examMode to levelUp.quiz.showAnswersMode)
        assertEquals(ExamVersion(1) to "RN01-s2", levelUp.quiz.examVersion to levelUp.quiz.sectionId)
        assertEquals(FetchLevelUpQuizQuestionsRequest("RN01", "1", 2, "RN01-s2"), levelUp.levelUpQuestions)
        assertNull(levelUp.questions)
    }

    @Test
    fun createQuizStartsAnAndroidQuizWithNothingAnswered() {
        val start = LocalDateTime.of(2026, 12, 15, 9, 30)
        // The monetization exam id becomes a MockExam pointer, while counts, answers and time
        // spent all start at zero.
        val quiz = QuizCodec.createQuiz(ExamMode.MOCK_EXAM, start, ShowAnswersMode.AT_THE_END, SubmitAnswersMode.MANUAL,
            monetizationExamId = "m1", questionSerials = listOf("a", "b"))
        assertEquals(start to Platform.ANDROID, quiz.startDate.date to quiz.platform)
        assertEquals(ParsePointer("MockExam", "m1"), quiz.mockExamPointer)
        assertEquals(listOf(0, 0, 0), listOf(quiz.correctCount, quiz.incorrectCount, quiz.answers.size))
        assertEquals(0L, quiz.timeSpent)
        assertEquals(listOf("a", "b"), quiz.questionSerials)
        assertNull(quiz.objectId)
        // Without a mock exam id there is no mock exam pointer.
        assertNull(QuizCodec.createQuiz(ExamMode.QUICK_10, start, ShowAnswersMode.AS_I_GO, SubmitAnswersMode.AUTOMATIC).mockExamPointer)
    }
}
