package app.createaccount

import android.widget.TextView
import app.databinding.LegacyPurchaseBinding
import app.legacypurchase.PurchaseTexts
import app.logging.LogEntry
import app.logging.StatusKind
import app.navigation.Router
import com.cyriro.android.authentication.legacypurchase.LegacyPurchaseFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateAccountObserverTest {
    @Test
    fun theLegacyPurchaseTextsGoToTheirViews() {
        val views = List(5) { TextView(RuntimeEnvironment.getApplication()) }
        val fragment = LegacyPurchaseFragment().apply { binding = LegacyPurchaseBinding(views[0], views[1], views[2], views[3], views[4]) }
        CreateAccountObserver(4, fragment).c(PurchaseTexts("T", "S", "B", "F", "C"))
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
        StatusKind.values().forEach { CreateAccountObserver(3, router).dispatchStatus(LogEntry(it, it.name)) }
        assertEquals(listOf("ok OK", "loading IN_PROGRESS", "retry FAILED"), calls)
    }
}
