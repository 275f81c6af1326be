/*
 * Acts as the Rx error function of a quiz submission. It logs the failure, passes the error to a
 * callback, and returns a Single that never emits, so the failed chain goes quiet.
 */
package app.takequiz

import app.datastore.UserDatastore
import app.exam.ExamMode
import com.cyriro.android.api.common.Answer
import com.cyriro.android.api.request.RecordQuizRequest
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/**
 * The handler of a failed quiz submission (QuizSubmitter): the failure is
 * reported with the quiz's mode, answer count and retry count, then [onFailure] offers the retry. Nothing
 * goes on to the result handler.
 */
class SubmissionFailureHandler(
    private val datastore: UserDatastore,
    private val examMode: ExamMode,
    @Suppress("UNUSED_PARAMETER") request: RecordQuizRequest,
    private val attempts: Int,
    private val answers: List<Answer>,
    private val onFailure: (Throwable) -> Unit,
) : Function<Throwable, Single<Nothing>> {
    override fun apply(error: Throwable): Single<Nothing> {
        datastore.analytics.logQuizSubmissionError("${examMode.displayName()} submission failed.", answers.size, attempts, error.message, error)
        // Runs after the log call, so the report is written before the retry prompt appears.
        onFailure(error)
        // Single.never() neither succeeds nor fails, so downstream success and error handlers both
        // stay silent.
        return Single.never()
    }
}
