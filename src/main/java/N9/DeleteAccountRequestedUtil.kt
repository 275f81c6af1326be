/*
 * Holds what the account-deletion-pending dialog needs: a clock wrapper, a dialog host that
 * remembers the dialog shown last, and the user data store that sends the delete request.
 */
package N9

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.datastore.UserDatastore
import com.cyriro.android.base.SimpleDialogFragment
import java.time.format.DateTimeFormatter
import util.CurrentDateTimeWrapper

/** The account-deletion-pending dialog's helpers: today's date, its dialog host and the delete button's request. */
class DeleteAccountRequestedUtil(
    val currentDateTimeWrapper: CurrentDateTimeWrapper,
    val dialogUtil: DialogUtil,
    val datastore: UserDatastore,
) {
    /** Deletes the account on the server now, through the data store. */
    fun onDeleteAccountTapped() {
        // A successful delete does nothing here; a failed one clears the remembered dialog, so the
        // host no longer points at the dialog that started the request.
        datastore.deleteAccount().subscribe({}, { dialogUtil.currentDialog = null })
    }

    /** Shows dialogs on [fragmentManager] and keeps the one shown last. */
    class DialogUtil(val resources: Resources, val dateFormatter: DateTimeFormatter, val fragmentManager: FragmentManager) {
        /**
         * Null while no dialog is remembered; the delete request's error path resets it to null.
         */
        var currentDialog: SimpleDialogFragment? = null
    }
}
