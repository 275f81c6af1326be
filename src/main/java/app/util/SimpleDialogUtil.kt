package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.cyriro.android.base.SimpleDialogFragment

/** Shows SimpleDialogFragments on the screen's fragment manager. */
class SimpleDialogUtil(private val fragmentManager: FragmentManager) {
    fun showDialog(titleId: Int, message: String, buttonConfigs: Array<SimpleDialogFragment.ButtonConfig>, isCancelable: Boolean) =
        SimpleDialogFragment().apply {
            arguments = bundleOf("titleId" to titleId, "message" to message, "buttonConfigs" to buttonConfigs, "isCancelable" to isCancelable)
        }.show(fragmentManager, "SimpleDialog")
}
