/*
 * QuizResult holding a list of flagged question serial strings, compared by value.
 */
package app.takequiz

data class SetFlaggedQuestionSerials(val serials: List<String>) : QuizResult()
