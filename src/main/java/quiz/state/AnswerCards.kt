package quiz.state

/**
 * One answer choice as the question page shows it. [isCorrect] is null until the answer is revealed; then it
 * is true on the right choices and false on a wrong one that was picked.
 */
data class AnswerCard(
    val serial: String,
    val text: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
    val isCorrect: Boolean?
)

/** The explanation card under a revealed answer: its text, its references, and whether it is open. */
data class ExplanationCardState(val explanation: String, val references: String, val isExpanded: Boolean)

/** How the community answered the question: the share that got it right, and that share as text. */
data class CommunityStatsState(val percentCorrect: Int, val text: String)
