package app.dispatch3

import android.net.Uri
import androidx.fragment.app.FragmentManager
import app.datastore.UserDatastore
import app.util.SimpleDialogUtil
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams

/** The referrals sheet: the user's referral link, with the UTM parameters of where it was opened from. */
class ReferralsSheetUtil(val fragmentManager: FragmentManager, val datastore: UserDatastore) {
    fun show(params: UtmParams) {
        val code = datastore.referralInfo?.referralCode ?: datastore.currentUser?.userId ?: ""
        val link = io.sentry.config.a_2.G(Uri.parse("https://study.example/register?referral=$code"), params)
        SimpleDialogUtil(fragmentManager).showDialog(R.string.referrals_title, link.toString(), emptyArray(), true)
    }
}
