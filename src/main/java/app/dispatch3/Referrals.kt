/*
 * Models the referral fetch as a FetchState, either a ReferralState holding the info or the single
 * ReferralFetchError object, and declares the sheet fragment and its presenter.
 */
package app.dispatch3

import android.view.View
import androidx.fragment.app.Fragment
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.ReferralInfo
import ui.Messages

/** Where fetching the user's referral info is. */
interface FetchState

/** The user's referral info was fetched. */
data class ReferralState(val referral: ReferralInfo) : FetchState

/** The code a referral link carries. */
val ReferralInfo.code get() = referralCode

/** Fetching the referral info failed. */
object ReferralFetchError : FetchState

/** The referrals sheet, opened with the UTM parameters its links carry. */
class ReferralsSheetFragment(private val utmParams: UtmParams) : Fragment() {
    /**
     * Returns the parameters unchanged to code that holds the sheet.
     */
    fun utmParams() = utmParams
}

/** The referrals sheet's presenter: copies the referral link; messages show above [anchorView]. */
class QuizSubmissionDialogUtil(val fragment: ReferralsSheetFragment, val anchorView: View) {
    companion object {
        @JvmStatic
        fun onFetchFailed(util: QuizSubmissionDialogUtil) = Messages.showMessage(util.anchorView, R.string.referral_fetch_failed)
    }
}
