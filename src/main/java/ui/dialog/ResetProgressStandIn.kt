package ui.dialog

import android.view.View
import androidx.fragment.app.DialogFragment
import app.datastore.UserDatastore
import io.reactivex.rxjava3.functions.Function

/*
 * Stand-ins for the first commit's ResetProgressDialog.kt, ResetProgressViewModel.kt and ProgressStateReducer.kt (still
 * in tools/pending.txt), with only the members that the merged classes' reset-progress kinds read; they go when those
 * files come into the build.
 */

class ResetProgressDialog : DialogFragment() {
    class Binding(val confirmButton: View, val cancelButton: View)

    var binding: Binding? = null
}

class ResetProgressViewModel(val datastore: UserDatastore)

class ProgressStateReducer : Function<Any, Any> {
    override fun apply(result: Any): Any = result

    companion object {
        @JvmField val INSTANCE = ProgressStateReducer()
    }
}
