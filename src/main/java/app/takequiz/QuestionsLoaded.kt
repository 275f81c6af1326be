package app.takequiz

import quiz.state.QuestionData

/**
 * @property questionData the list of questions loaded for this quiz
 */
internal class QuestionsLoaded(questionData: List<QuestionData>) : TakeQuizLoadingState() {
    /**
     * Exposed as a read-only List. Equality and hash use list contents only.
     */
    val questionData: List<QuestionData> = questionData

    override fun equals(other: Any?): Boolean = this === other || other is QuestionsLoaded && questionData == other.questionData
    override fun hashCode() = questionData.hashCode()
    override fun toString() = "QuestionsLoaded(questionData=$questionData)"
}
