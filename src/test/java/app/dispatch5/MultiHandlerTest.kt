/*
 * Checks three behaviours under Robolectric. A data-store call made with an expired server session
 * must broadcast a reauth intent to this app. A MultiHandler wrapping a LaunchHandler must move
 * the activity's NavController where each launch action points. A MultiHandler with no handler
 * must reduce item states, picking and keeping a valid selection. The first test runs a local
 * server and pumps the paused main looper until the broadcast lands, while the others call accept
 * or apply directly and compare results.
 */
package app.dispatch5

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.cyriro.android.ContainerApplication
import items.FlagChanged
import items.IdSelected
import items.ItemEntry
import items.ItemKind
import items.ItemState
import items.ItemsLoaded
import items.PageChanged
import app.util.SimpleDialogUtil
import com.cyriro.android.R
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import launchflow.ExamSelected
import launchflow.LaunchActions
import launchflow.LaunchHandler
import launchflow.PlanSelected
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ParseServerStandIn

@RunWith(RobolectricTestRunner::class)
class MultiHandlerTest {
    @Test
    fun anExpiredSessionOnADataStoreCallAsksTheAppToSignInAgain() {
        val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
        val app = RuntimeEnvironment.getApplication() as ContainerApplication
        val received = mutableListOf<Intent>()
        // The receiver is not exported and only collects intents, so the assertion can inspect
        // exactly what the app sent on the reauth action.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received += intent }
        }, IntentFilter("reauth"), Context.RECEIVER_NOT_EXPORTED)
        val user = app.examRepository.service.signUp(mapOf("username" to "a@b.c", "email" to "a@b.c", "password" to "pw")).blockingGet()
        app.userDatastore.loginUser(user, true)
        // Setting every session's expiry to the epoch makes the next authenticated call fail as
        // expired.
        server.sessions.values.forEach { it.expiresAt = java.time.Instant.EPOCH }
        // The call's own result is dropped through empty handlers, because only the broadcast its
        // failure triggers is checked.
        app.userDatastore.cancelAccountDeletion().subscribe({}, {})
        val end = System.currentTimeMillis() + 10_000
        // Broadcasts are delivered on the main looper, which Robolectric holds paused, so this
        // idles it every 5 ms until an intent arrives or 10 seconds pass. On timeout the list
        // stays empty and single() below fails.
        while (received.isEmpty() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        server.close()
        // single() also fails if more than one broadcast was sent, and the package shows the
        // intent was addressed to this app.
        assertEquals(app.packageName, received.single().`package`)
    }

    @Test
    fun theLaunchFlowMovesOnToWhereItsActionsLead() {
        val app = RuntimeEnvironment.getApplication() as ContainerApplication
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        // The activity fills two collaborator slots of the LaunchHandler, and the dialog helper
        // uses its fragment manager.
        val flow = MultiHandler(19, LaunchHandler(activity, app.userDatastore, activity, SimpleDialogUtil(activity.supportFragmentManager)))
        fun at() = activity.navController.currentDestination!!.id
        // Each case restarts from the launch fragment, so the destination checked after accept
        // comes from that action alone.
        activity.navController.navigate(R.id.launchFragment)
        flow.accept(ExamSelected("Registered Nurse", "RN01"))
        assertEquals(R.id.selectExamVersionFragment, at())
        activity.navController.navigate(R.id.launchFragment)
        val exam = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)
        flow.accept(PlanSelected(exam))
        // The plan screen gets its arguments under the Params key, and PlanSelected must mark the
        // purchase as successful.
        val params = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<ChoosePlanParams>("Params")
        assertEquals(ChoosePlanParams(exam, isPurchaseSuccess = true), params)
        activity.navController.navigate(R.id.launchFragment)
        // restart must leave the launch fragment as the only destination besides the graph root,
        // so earlier screens are cleared rather than stacked.
        flow.accept(LaunchActions.restart)
        assertEquals(R.id.launchFragment, at())
        assertEquals(1, activity.navController.currentBackStack.value.count { it.destination.id != R.id.mobile_navigation })
    }

    @Test
    fun thePickerOffersTheSetsNotYetDoneAndKeepsAValidSelection() {
        fun entry(id: String, answered: Int, completed: Boolean) =
            ItemEntry(ItemEntry.Group(id, listOf(1, 2)), ItemEntry.Progress(answered), completed)
        // With a null handler this MultiHandler acts as a reducer: apply(action, state) returns
        // the next state.
        val reducer = MultiHandler(0, null)
        // The state starts with no selection and a lastId of "gone", which matches no loaded
        // entry.
        val start = ItemState(true, 2, ItemKind(1), emptyList<Any>(), null, "gone", false)
        val items = arrayListOf(entry("done", 2, true), entry("a", 2, false), entry("b", 0, false))
        // Because lastId matches nothing, the reducer selects the first entry not completed:
        // "done" is skipped and "a" is chosen, while lastId stays "gone".
        val loaded = reducer.apply(ItemsLoaded(items), start) as ItemState
        assertEquals(ItemState(true, 2, ItemKind(1), items, "a", "gone", false), loaded)
        // When lastId names an unfinished entry, that entry becomes the selection even though "a"
        // comes first.
        val kept = reducer.apply(ItemsLoaded(items), start.copy(lastId = "b")) as ItemState
        assertEquals("b", kept.selectedId)
        // A page change sets the page and resets kind to ItemKind.initial, leaving items and
        // selection unchanged.
        assertEquals(loaded.copy(page = 3, kind = ItemKind.initial), reducer.apply(PageChanged(3), loaded))
        assertEquals("b", (reducer.apply(IdSelected("b"), loaded) as ItemState).selectedId)
        assertTrue((reducer.apply(FlagChanged(true), loaded) as ItemState).flag)
    }
}
