package quiz

import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.common.Question

/** A reviewed question with the answer given, whether it is flagged and whether it is locked without premium. */
data class AnsweredQuestion(val question: Question, val answer: Answer, val isFlagged: Boolean, val isLocked: Boolean)

/** An event of the quiz screen. */
interface QuizEvent
