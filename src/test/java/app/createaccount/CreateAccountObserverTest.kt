/*
 * Checks CreateAccountObserver in two roles. It writes the legacy purchase texts into a live
 * fragment's views, and it routes log statuses to a Router, ignoring the statuses it has no call
 * for.
 */
package app.createaccount

import androidx.fragment.app.FragmentActivity
import app.legacypurchase.PurchaseTexts
import app.logging.LogEntry
import app.logging.StatusKind
import app.navigation.Router
import com.cyriro.android.authentication.legacypurchase.LegacyPurchaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CreateAccountObserverTest {
    @Test
    fun theLegacyPurchaseTextsGoToTheirViews() {
        val fragment = LegacyPurchaseFragment()
        // commitNow attaches the fragment synchronously, so its view and binding exist before the
        // texts are applied.
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        // The five texts go, in order, to the title, subtitle, body, footer and caption.
        CreateAccountObserver(4, fragment).accept(PurchaseTexts("T", "S", "B", "F", "C"))
        val views = fragment.binding!!.run { listOf(titleText, subtitleText, bodyText, footerText, captionText) }
        assertEquals(listOf("T", "S", "B", "F", "C"), views.map { it.text.toString() })
    }

    @Test
    fun eachStatusReachesItsRouterCallAndOthersAreIgnored() {
        val calls = mutableListOf<String>()
        val router = object : Router {
            override fun onSuccess(message: String?) { calls += "ok $message" }
            override fun onLoading(message: String?) { calls += "loading $message" }
            override fun onRetry(message: String?) { calls += "retry $message" }
        }
        // Every StatusKind is sent with its own name as the message. Only OK, IN_PROGRESS and
        // FAILED reach the router, in that order, and any other kind makes no call.
        StatusKind.values().forEach { CreateAccountObserver(3, router).dispatchStatus(LogEntry(it, it.name)) }
        assertEquals(listOf("ok OK", "loading IN_PROGRESS", "retry FAILED"), calls)
    }
}
