/*
 * Holds an immutable snapshot of the take-quiz screen: launch params, quiz, exam data,
 * per-question passage and explanation toggles keyed by question serial, flags, loading state and
 * Level Up progress. As a data class, a change is made by copying the whole snapshot.
 */
package app.takequiz

import app.questiongrid.QuestionGridTab
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.LevelUpProgress
import com.cyriro.android.api.common.MockExam
import com.cyriro.android.api.common.Question
import com.cyriro.android.api.common.Quiz
import com.cyriro.android.takequiz.TakeQuizParams
import java.time.LocalDate
import quiz.state.QuestionData

data class QuizScreenState(
    val params: TakeQuizParams,
    val userId: String,
    val currentDate: LocalDate,
    val quiz: Quiz,
    val examData: ExamData,
    val mockExam: MockExam?,
    val showPassageByQuestionSerial: Map<String, Boolean>,
    val showExplanationByQuestionSerial: Map<String, Boolean>,
    val flaggedQuestionSerials: List<String>,
    val hasViewedLastQuestion: Boolean,
    val tapEvent: QuizTapEvent,
    val showCommunityStats: Boolean,
    val hasPremiumAccess: Boolean,
    val selectedQuestionGridTab: QuestionGridTab,
    val hasSubmittedQuiz: Boolean,
    val qotd: Question?,
    val takeQuizLoadingState: TakeQuizLoadingState,
    val motivationalMomentSerial: String?,
    val levelUpProgress: LevelUpProgress?
) {
    /**
     * Declared in the body, so it is left out of equals and copy and is recomputed on every
     * construction. Only a QuestionsLoaded state yields questions, and any other state or null
     * question data gives an empty list.
     */
    internal val loadedQuestions: List<QuestionData> = (takeQuizLoadingState as? QuestionsLoaded)
        ?.questionData
        .orEmpty()
}
