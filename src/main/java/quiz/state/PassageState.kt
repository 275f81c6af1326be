package quiz.state

import com.cyriro.android.api.common.ExamQuestionImage
import com.cyriro.android.util.AccessibleText

/**
 * What: The current state of the passage section
 */
data class PassageState(
    val passage: AccessibleText,
    val image: ExamQuestionImage?
)
