/*
 * Adds the sheet, fetches referral info and folds both outcomes into one FetchState, so the
 * subscriber never receives an error. Each state goes to MultiDispatcher with a presenter anchored
 * on the activity's content view, and success also opens a dialog.
 */
package app.dispatch3

import android.content.ClipboardManager
import android.view.View
import androidx.fragment.app.FragmentManager
import app.datastore.UserDatastore
import app.util.SimpleDialogUtil
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.ReferralInfo

/**
 * The referrals sheet: fetches the user's referral info, and its presenter (MultiDispatcher kind 0) copies the link
 * with the UTM parameters of where it was opened from, which the sheet then shows; a failed fetch shows its message.
 */
class ReferralsSheetUtil(val fragmentManager: FragmentManager, val datastore: UserDatastore) {
    fun show(params: UtmParams) {
        val sheet = ReferralsSheetFragment(params)
        // commitNow attaches the sheet synchronously, so requireActivity in the callback finds it
        // attached unless it was removed in the meantime.
        fragmentManager.beginTransaction().add(sheet, "ReferralsSheet").commitNow()
        datastore.fetchReferralInfo().map<FetchState> { ReferralState(it as ReferralInfo) }.onErrorReturnItem(ReferralFetchError)
            .subscribe { state ->
                val activity = sheet.requireActivity()
                MultiDispatcher(0, QuizSubmissionDialogUtil(sheet, activity.findViewById<View>(android.R.id.content))).accept(state)
                if (state is ReferralState) {
                    // Takes the clipboard's first item as the link shown in the dialog, so the
                    // dialog shows whatever was copied before this line.
                    val link = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
                    SimpleDialogUtil(fragmentManager).showDialog(R.string.referrals_title, link.toString(), emptyArray(), true)
                }
            }
    }
}
