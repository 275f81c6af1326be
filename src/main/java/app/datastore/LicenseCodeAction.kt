/*
 * Uses one captured code for two calls chosen by kind: 0 activates it as a license code, and any
 * other kind sends it in a quiz-progress reset. Both take the session token from the ParseUser
 * argument.
 */
package app.datastore

import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.ActivateLicenseCodeRequest
import com.cyriro.android.api.request.ResetQuizProgressRequest

class LicenseCodeAction(val code: String,
    val api: ExamRepository,
    val kind: Int) : (Any?) -> Any? {
override fun invoke(p: Any?): Any? =
    when (kind) {
        0 -> {
            val it = p as ParseUser
            api.api.activateLicenseCode(
                it.sessionToken,
                ActivateLicenseCodeRequest(code),
            )
        }
        else -> {
            val it = p as ParseUser
            api.api.resetQuizProgress(it.sessionToken, ResetQuizProgressRequest(code))
        }
    }
}
