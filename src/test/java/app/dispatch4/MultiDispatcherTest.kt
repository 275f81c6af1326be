package app.dispatch4

import app.purchase.PurchaseState
import app.purchase.StartStudyingChanged
import org.junit.Assert.assertEquals
import org.junit.Test

class MultiDispatcherTest {
    @Test
    fun startStudyingChangesOnlyThatFlagOfANewPurchaseState() {
        val state = PurchaseState("params", false)
        assertEquals(PurchaseState("params", true), MultiDispatcher(0, Unit).reduce(StartStudyingChanged(true), state))
        assertEquals(PurchaseState("params", false), state)
    }
}
