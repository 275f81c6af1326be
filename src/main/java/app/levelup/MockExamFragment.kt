/*
 * Declares the callback that opens referrals, and a mock-exam fragment that holds its three
 * collaborators, which are passed in through its constructor.
 */
package app.levelup

import androidx.fragment.app.Fragment
import app.datastore.ElkReporter
import app.util.BrowserUtil
import com.cyriro.android.api.UtmParams

/** Opens the referral programme with the UTM parameters of where it was opened from. */
fun interface ReferralNavigator {
    /**
     * params tell the referral screen where it was opened from.
     */
    fun navigate(params: UtmParams)
}

/** The mock-exam screen: the link spans of its texts log to [elkReporter], open the referrals or a help article. */
class MockExamFragment(
    val elkReporter: ElkReporter,
    val referralNavigator: ReferralNavigator,
    val linkOpener: BrowserUtil,
) : Fragment()
