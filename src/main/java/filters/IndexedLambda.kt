/*
 * Filters quizzes by their start date against an optional reset time.
 */
package filters

import com.cyriro.android.api.common.Quiz
import java.time.LocalDateTime

/** Kind 9: whether a quiz started after the progress reset ([value]; with none, every quiz). */
class IndexedLambda(@Suppress("UNUSED_PARAMETER") kind: Int, private val value: LocalDateTime?) : (Quiz) -> Boolean {
    /**
     * isAfter is strict, so a quiz that started exactly at value is left out.
     */
    override fun invoke(quiz: Quiz) = value == null || quiz.startDate.date.isAfter(value)
}
