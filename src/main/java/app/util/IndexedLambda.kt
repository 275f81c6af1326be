/*
 * Wraps a quiz resubmission as a no-argument lambda that casts its two captured values to the
 * submitter and the quiz when it runs.
 */
package app.util

import app.takequiz.QuizSubmitter
import com.cyriro.android.api.common.Quiz

/** Kind 10: submits the quiz [second] through the QuizSubmitter [first] again, counted as one more attempt. */
class IndexedLambda(private val first: Any?, @Suppress("UNUSED_PARAMETER") kind: Int, private val second: Any?) : () -> Unit {
    override fun invoke() = (first as QuizSubmitter).submitQuiz(second as Quiz, true)
}
