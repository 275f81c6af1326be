/*
 * Sends one RecordQuizRequest under the user's session token, recording it for kind 0, submitting
 * it for 1 and saving it for any other value.
 */
package app.datastore

import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.RecordQuizRequest

class RecordQuizAction(val api: ExamRepository,
    val request: RecordQuizRequest, val kind: Int) : (Any?) -> Any? {
override fun invoke(p: Any?): Any? {
    val u = p as ParseUser
    val session = u.sessionToken
    return when (kind) {
        0 -> api.api.recordQuiz(session, request)
        1 -> api.api.submitQuiz(session, request)
        else -> api.api.saveQuiz(session, request)
    }
}
}
