package E

import com.cyriro.android.base.SimpleDialogFragment
import kotlin.reflect.KFunction0

/** A dialog button listener that runs [action] when the dialog's first (id 2131362177) button is tapped. */
class DialogButtonListener(val action: KFunction0<Unit>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    SimpleDialogFragment.ButtonClickListener {
    override fun onButtonClicked(id: Int) {
        if (id == 2131362177) action()
    }
}
