/*
 * Creates SimpleDialogFragments with their options passed as arguments, and turns their callbacks
 * into Rx subjects. Callers filter the click subject by button id to react to one button. Every
 * dialog uses the same fragment tag, which is how dismiss finds the latest one.
 */
package app.util

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyriro.android.base.SimpleDialogFragment
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Shows SimpleDialogFragments on the screen's fragment manager; their button clicks and dismissals are streams. */
class SimpleDialogUtil(private val fragmentManager: FragmentManager) {
    val clicks: PublishSubject<Int> = PublishSubject.create()
    val dialogDismissed: PublishSubject<Unit> = PublishSubject.create()

    fun showDialog(titleId: Int?, message: String, buttonConfigs: Array<SimpleDialogFragment.ButtonConfig>, isCancelable: Boolean) =
        SimpleDialogFragment().apply {
            // Options go in the arguments bundle, which the fragment keeps when it is recreated.
            // The listeners are set as properties instead.
            arguments = bundleOf("titleId" to titleId, "message" to message, "buttonConfigs" to buttonConfigs, "isCancelable" to isCancelable)
            // Each click emits the clicked button's id into the shared subject.
            buttonClickListener = SimpleDialogFragment.ButtonClickListener(clicks::onNext)
            dismissListener = { dialogDismissed.onNext(Unit) }
        }.show(fragmentManager, "SimpleDialog")

    /** The clicks of the button with view id [id]. */
    fun buttonClicks(id: Int): Observable<Unit> = clicks.filter { it == id }.map { }

    /** Closes the dialog shown last. */
    fun dismiss() = (fragmentManager.findFragmentByTag("SimpleDialog") as DialogFragment?)?.dismiss()
}
