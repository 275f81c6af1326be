/*
 * Gives the account settings screen its dialog holder, a function object that calls a presenter's
 * delete-account method, and a one-line way to show a long snackbar.
 */
package account

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyriro.android.base.SimpleDialogFragment
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.FunctionReferenceImpl

/** The account screen's dialogs: the one shown now, on the screen's fragment manager. */
class AccountDialogs(val fragmentManager: FragmentManager) {
    /**
     * Null while no dialog is shown; the screen sets and clears it as dialogs come and go.
     */
    var currentDialog: SimpleDialogFragment? = null
}

/** The account-settings screen as its delete-account result reads it. */
abstract class AccountSettingsPresenter(val dialogs: AccountDialogs, val context: Context, val rootView: View) {
    /**
     * The delete-account step that AccountFunctionReference calls on its bound presenter.
     */
    abstract fun onDeleteAccountTapped()
}

/** A reference to a presenter's no-argument method, called as a function. */
class AccountFunctionReference(
    arity: Int, receiver: AccountSettingsPresenter, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    /**
     * The bound receiver is cast to the presenter and its delete method is called directly, so the
     * name and signature given to the constructor do not choose which method runs.
     */
    override fun invoke(): Any? = (boundReceiver as AccountSettingsPresenter).onDeleteAccountTapped()
}

object SnackbarUtil {
    /**
     * Shows the string resource [textRes] on a long snackbar attached to [view].
     */
    @JvmStatic
    fun show(view: View, textRes: Int) = Snackbar.make(view, textRes, Snackbar.LENGTH_LONG).show()
}
