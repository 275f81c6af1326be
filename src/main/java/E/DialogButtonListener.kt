/*
 * Runs a bound no-argument function when a dialog reports a tap on its action button, and ignores
 * every other button id.
 */
package E

import com.cyriro.android.R
import com.cyriro.android.base.SimpleDialogFragment
import kotlin.reflect.KFunction0

/** A dialog button listener that runs [action] when the dialog's action button (R.id.dialogAction) is tapped. */
class DialogButtonListener(val action: KFunction0<Unit>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    SimpleDialogFragment.ButtonClickListener {
    override fun onButtonClicked(id: Int) {
        // The function runs only for R.id.dialogAction, so taps on any other button of the same
        // dialog do nothing here.
        if (id == R.id.dialogAction) action()
    }
}
