/*
 * Clears the user's delete-requested date by sending an empty request with the ParseUser's session
 * token and user id to the repository api.
 */
package app.datastore

import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.ClearUserDeleteRequestedDateRequest

class ClearDeleteRequestDateAction(
    val api: ExamRepository,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        val u = p as ParseUser
        return api.api.clearUserDeleteRequestedDate(
            u.sessionToken,
            u.userId,
            ClearUserDeleteRequestedDateRequest(),
        )
    }
}
