package layout

import com.cyriro.android.base.SimpleDialogFragment

/** A dialog's button listener: the Retry button (id 2131362177) runs [action]; other buttons only close the dialog. */
class ResultListener(val action: () -> Any?, val kind: Int) : SimpleDialogFragment.ButtonClickListener {
    override fun onButtonClicked(id: Int) {
        if (id == 2131362177) action()
    }
}
