/*
 * Submits a licence code through the API's withUser call and shows the outcome in a simple dialog,
 * for success and failure alike.
 */
package c9

import android.content.res.Resources
import androidx.fragment.app.FragmentManager
import app.datastore.LicenseCodeAction
import app.datastore.UserDatastore
import app.util.SimpleDialogUtil
import com.cyriro.android.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** The licence-code sheet: sends a licence code from a link to the server and shows its answer. */
class LicenseCodeSheetUtil(val fragmentManager: FragmentManager, val resources: Resources, val datastore: UserDatastore) {
    fun show(license: String) {
        val api = datastore.parseApi
        // Results are observed on the main thread because both branches show a dialog. An error
        // without a message falls back to the generic text.
        api.withUser<Any>(LicenseCodeAction(license, api, 0)).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { showResult(resources.getString(R.string.license_activated)) },
            { showResult(it.message ?: resources.getString(R.string.generic_error_message)) })
    }

    private fun showResult(message: String) =
        SimpleDialogUtil(fragmentManager).showDialog(R.string.license_title, message, emptyArray(), true)
}
