/*
 * Runs a retry action from a dialog's button.
 */
package layout

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment

/** A dialog's button listener: the Retry button (R.id.dialogAction) runs [action]; other buttons only close the dialog. */
class ResultListener(val action: () -> Any?, val kind: Int) : SimpleDialogFragment.ButtonClickListener {
    override fun onButtonClicked(id: Int) {
        // Any other button id does nothing here.
        if (id == R.id.dialogAction) action()
    }
}
