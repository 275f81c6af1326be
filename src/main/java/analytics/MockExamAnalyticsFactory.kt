/*
 * Builds the analytics record sent when a mock exam ends or is left, from the quiz's answers and
 * time and the exam currently selected.
 */
package analytics

import app.analytics2.MockExamResult
import app.datastore.ExamSelection
import com.cyriro.android.api.common.Quiz

/** Builds the analytics result of a mock exam that ends (or is left: [canceled]). */
class MockExamAnalyticsFactory(private val selectedExamData: ExamSelection) {
    /**
     * Only the exam name, answered share, minutes and extra-time choice come from inputs; the bank
     * share, prior-exam count and feedback are always 0, 0 and null.
     */
    fun create(quiz: Quiz, canceled: Boolean): MockExamResult {
        val total = quiz.questionSerials.size
        // An answer counts only if it picked at least one choice; an answer with an empty choice
        // list counts as unanswered.
        val answered = quiz.answers.count { it.choiceSerials.isNotEmpty() }
        // Integer division truncates: 7 answered of 40 gives 700 / 40 = 17. A quiz with no
        // questions gives 0 rather than dividing by zero. Minutes are truncated too: a timeSpent
        // of 125 gives 2.
        return MockExamResult(
            abandoned = canceled,
            examName = selectedExamData.currentExamData?.name.orEmpty(),
            percentageAnswered = if (total == 0) 0 else answered * 100 / total,
            minutesInExam = (quiz.timeSpent / 60).toInt(),
            choseExtraTime = quiz.showsOvertime,
            percentQuestionBankCompleted = 0,
            priorMockExamsCompleted = 0,
            feedbackResponse = null,
        )
    }
}
