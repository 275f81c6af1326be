/*
 * Requests the question of the day for one exam and date, sending the exam guid upper-cased with
 * the root locale and the version value as text, under the user's session token.
 */
package app.datastore

import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.api.request.FetchQotdRequest
import java.util.Locale

class FetchQotdAction(val key: CompositeKey,
    val date: Long,
    val api: ExamRepository) : (Any?) -> Any? {
override fun invoke(p: Any?): Any? {
    val u = p as ParseUser
    val examType = key.examGuid.uppercase(Locale.ROOT)
    val selectedId = key.examVersion.value.toString()
    return api.api.fetchQotd(
        u.sessionToken,
        FetchQotdRequest(
            examType,
            selectedId,
            date,
        ),
    )
}
}
