/*
 * Groups one question with its answer choices, its global metric and a learning flag.
 */
package quiz.state

import com.cyriro.android.api.common.Choice
import com.cyriro.android.api.common.GlobalQuestionMetric
import com.cyriro.android.api.common.Question

internal data class QuestionData(
    val question: Question,
    val answerChoices: List<Choice?>,
    val globalQuestionMetric: GlobalQuestionMetric,
    val isLearning: Boolean
)
