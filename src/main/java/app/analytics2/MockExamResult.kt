/*
 * Holds one mock exam's outcome as read-only values: completion, time, extra time, progress and
 * feedback.
 */
package app.analytics2

class MockExamResult(
    val abandoned: Boolean,
    val examName: String,
    val percentageAnswered: Int,
    val minutesInExam: Int,
    val choseExtraTime: Boolean,
    val percentQuestionBankCompleted: Int,
    val priorMockExamsCompleted: Int,
    val feedbackResponse: String?,
)
