package app.takequiz

/** Whether the quiz's answers can be given (announced to screen readers as it changes). */
data class QuizState(val enabled: Boolean)
