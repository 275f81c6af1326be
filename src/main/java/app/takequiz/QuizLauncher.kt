/*
 * Builds the launch parameters for a Quick 10 quiz and a Level Up quiz, each pairing a new quiz
 * record from QuizCodec with a request for its questions. Both paths read the selected exam's
 * composite key, upper-case its exam guid and send the version's value as a string for the major
 * version. Without a selected exam they throw IllegalStateException. Quick 10 takes both answer
 * modes from the user's preferences, while Level Up takes only the submit mode from them.
 */
package app.takequiz

import app.datastore.AppPreferences
import app.datastore.ExamSelection
import app.datastore.UserDatastore
import app.quiz.codec.QuizCodec
import app.levelup.LevelUpResult
import app.exam.ExamMode
import appsettings.ShowAnswersMode
import util.CurrentDateTimeWrapper
import com.cyriro.android.api.common.Subject
import com.cyriro.android.api.request.FetchLevelUpQuizQuestionsRequest
import com.cyriro.android.api.request.FetchQuizQuestionsRequest
import com.cyriro.android.takequiz.TakeQuizParams

class QuizLauncher(
    private val datastore: UserDatastore,
    private val selectedExamData: ExamSelection,
    private val appPreferences: AppPreferences,
    private val currentDateTimeWrapper: CurrentDateTimeWrapper
) {

    /**
     * The quiz is created first, and then a request for 10 questions across all available
     * subjects; if no exam is selected, the request step throws and the quiz is dropped.
     */
    fun buildQuick10QuizParams(): TakeQuizParams {
        val quiz = QuizCodec.createQuiz(
            mode = ExamMode.QUICK_10,
            startTime = currentDateTimeWrapper.now(),
            showAnswersMode = appPreferences.getShowAnswersMode(),
            submitAnswersMode = appPreferences.getSubmitAnswersMode()
        )

        val fetchQuestionsRequest = this.buildFetchQuestionsRequest(count = 10)

        return TakeQuizParams(quiz = quiz, questions = fetchQuestionsRequest)
    }

    /**
     * The result's quizId is used twice, as the quiz's sectionId and as the request's subjectId.
     * Show answers is fixed to AS_I_GO, whatever the preference says. The request goes into
     * levelUpQuestions instead of questions.
     */
    fun buildLevelUpQuizParams(result: LevelUpResult): TakeQuizParams {
        val examData = selectedExamData.currentExamData
        val compositeKey = examData?.compositeKey ?: throw IllegalStateException(
            "You cannot launch a quiz without a selected exam."
        )
        // The guid is upper-cased before sending, so "abc-1" is sent as "ABC-1".
        val examGuid = compositeKey.examGuid.uppercase()
        val examVersion = compositeKey.examVersion
        val quiz = QuizCodec.createQuiz(
            mode = ExamMode.LEVEL_UP,
            startTime = currentDateTimeWrapper.now(),
            submitAnswersMode = appPreferences.getSubmitAnswersMode(),
            showAnswersMode = ShowAnswersMode.AS_I_GO,
            version = examVersion,
            sectionId = result.quizId
        )
        val request = FetchLevelUpQuizQuestionsRequest(
            examGuid = examGuid,
            majorVersion = examVersion.value.toString(),
            level = result.level,
            subjectId = result.quizId
        )
        return TakeQuizParams(quiz = quiz, levelUpQuestions = request)
    }


    /**
     * The exam guid and major version are derived the same way as in the Level Up path, and
     * include passes through unchanged, including null.
     */
    fun buildFetchQuestionsRequest(
        count: Int,
        subjects: List<String>? = null,
        include: FetchQuizQuestionsRequest.Include? = null,
    ): FetchQuizQuestionsRequest {
        val examData = selectedExamData.currentExamData
        val compositeKey = examData?.compositeKey
            ?: throw IllegalStateException("You cannot launch a quiz without a selected exam.")

        val examGuid = compositeKey.examGuid.uppercase()
        val examVersion = compositeKey.examVersion

        // Only null falls back to every subject id in the datastore; an explicitly empty list is
        // kept and sent as empty.
        val availableSubjects = subjects ?: datastore.getAvailableSubjects().map(Subject::id)

        return FetchQuizQuestionsRequest(
            examGuid = examGuid,
            majorVersion = examVersion.value.toString(),
            questionCount = count,
            subjectIds = availableSubjects,
            include = include
        )
    }
}
