/*
 * On a successful cancel of account deletion, stores a copy of the captured user with the deletion
 * date cleared. The incoming result is ignored.
 */
package callbacks

import app.datastore.UserDatastore
import com.cyriro.android.api.common.ParseUser
import io.reactivex.rxjava3.functions.Consumer

/** Kind 28: the account deletion was cancelled, so the captured user keeps no deletion date. */
class CapturedFunction(private val user: ParseUser, @Suppress("UNUSED_PARAMETER") kind: Int, private val ds: UserDatastore) :
    Consumer<Any?> {
    override fun accept(result: Any?) {
        ds.currentUser = user.copy(deleteRequestedDate = null)
    }
}
