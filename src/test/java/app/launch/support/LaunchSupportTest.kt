package app.launch.support

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.stats.StatsTabTest.Companion.until
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.Purchase
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.base.SimpleDialogFragment
import com.cyriro.android.launch.LaunchActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.time.LocalDateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import server.ParseServerStandIn

/** LaunchActivity's launch-support jobs (DeepLinkReceiver, MainModel, ExamSyncTask) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LaunchSupportTest {
    /**
     * A server is started for each test instance, and its URL is published before the activity is
     * built.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication
    private val rn = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @After
    fun stop() {
        server.close()
        BillingStandIn.purchases.clear()
        BillingStandIn.acknowledged.clear()
    }

    /**
     * requestedDaysAgo backdates the deletion request only on the locally stored user. The
     * server's record stays without one, which the deletion test checks.
     */
    private fun signUp(requestedDaysAgo: Long? = null): ParseUser {
        val user = app.examRepository.service.signUp(mapOf("username" to "ann@example.com", "email" to "ann@example.com",
            "password" to "pw1")).blockingGet()
        app.userDatastore.loginUser(user.copy(deleteRequestedDate = requestedDaysAgo?.let {
            ParseDate(LocalDateTime.now().minusDays(it)) }), false)
        return user
    }

    /**
     * A null link passes a null intent, so Robolectric builds its default launch intent.
     */
    private fun launch(link: String? = null): ActivityController<LaunchActivity> =
        Robolectric.buildActivity(LaunchActivity::class.java,
            link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }).setup()

    /**
     * Returns null when no dialog fragment has the tag, or when that fragment has no dialog yet.
     */
    private fun dialog(activity: LaunchActivity, tag: String) =
        (activity.supportFragmentManager.findFragmentByTag(tag) as SimpleDialogFragment?)?.dialog as AlertDialog?

    private fun AlertDialog.title() = findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString()

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun anExpiredSessionOpensTheReLoginScreenOnce() {
        signUp()
        val activity = launch().get()
        // The destination shown before expiry is recorded so the re-login screen's openedFromId
        // can be compared with it.
        val start = activity.navController.currentDestination!!.id
        // The session expires on the server: the next data store call's failure sends "reauth".
        server.sessions.values.forEach { it.expiresAt = java.time.Instant.EPOCH }
        app.userDatastore.cancelAccountDeletion().subscribe({}, {})
        // The failed call and the broadcast arrive asynchronously, so until polls for the re-login
        // screen.
        until { activity.navController.currentDestination?.id == R.id.deleteAccountFragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("ann@example.com", args.getString("email"))
        assertEquals(start, args.getInt("openedFromId"))
        assertEquals(app.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast())
        // Already on the re-login screen: a second broadcast is skipped.
        app.sendBroadcast(Intent("reauth").setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        // Had the second broadcast opened the screen again, one pop would land on the re-login
        // screen instead of the start destination.
        activity.navController.popBackStack()
        assertEquals(start, activity.navController.currentDestination!!.id)
    }

    @Test
    fun licenceLinksAreCheckedByTheServerWithAnExamElseOpenInTheBrowser() {
        signUp()
        // The same link is launched twice, first with no exam selected, then with one.
        val link = "https://study.example/activateLicense?license=ABC-123"
        val browser = launch(link).get()
        // Without a selected exam, the licence link goes to another app as a VIEW intent with the
        // unchanged URL, and no dialog appears.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(link, opened.dataString)
        assertNull(dialog(browser, "SimpleDialog"))

        app.selectedExamData.currentExamData = rn
        val activity = launch(link).get()
        // With an exam selected, the code is sent to the server, which rejects it, and the failure
        // message shows in the simple dialog.
        until { dialog(activity, "SimpleDialog") != null }
        assertEquals("The licence code is not valid.", dialog(activity, "SimpleDialog")!!.message())
    }

    @Test
    fun referralLinksOpenTheReferralsSheetWithTheirUtmParameters() {
        val user = signUp()
        val activity = launch("https://study.example/referrals").get()
        until { dialog(activity, "SimpleDialog") != null }
        // The referral link is the dialog's message, so it is parsed back into a Uri to read its
        // query.
        val link = Uri.parse(dialog(activity, "SimpleDialog")!!.message())
        // The code is REF- followed by the user id in upper case, so an id abc gives REF-ABC.
        assertEquals("REF-" + user.userId.uppercase(), link.getQueryParameter("referral"))
        assertEquals("app_referral", link.getQueryParameter("utm_campaign"))
        assertNotNull(link.getQueryParameter("utm_content"))
    }

    @Test
    fun otherLinksNavigateWhereTheGraphMatchesOnlyWithAnExam() {
        signUp()
        val activity = launch().get()
        // Without an exam the link is ignored and the start destination stays current.
        activity.deepLinkReceiver.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("https://study.example/home")))
        assertEquals(activity.navController.graph.startDestinationId, activity.navController.currentDestination!!.id)

        app.selectedExamData.currentExamData = rn
        // With an exam, a path the graph does not match also leaves the destination unchanged,
        // while a matching one navigates.
        activity.deepLinkReceiver.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("https://study.example/nowhere")))
        assertEquals(activity.navController.graph.startDestinationId, activity.navController.currentDestination!!.id)
        activity.deepLinkReceiver.handleDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse("https://study.example/home")))
        assertEquals(R.id.homeFragment, activity.navController.currentDestination!!.id)
    }

    @Test
    fun aPendingDeletionShowsItsDaysLeftAndItsDeleteButtonAsksTheServer() {
        // A request backdated three days gives the 11 days left checked in the title.
        val user = signUp(requestedDaysAgo = 3)
        val activity = launch().get()
        // Dialog fragments are shown through a fragment transaction, so the looper is idled before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        val shown = dialog(activity, "DeleteAccountRequestedDialog")!!
        assertEquals(app.getString(R.string.delete_requested_title, "11 days"), shown.title())
        assertTrue(shown.message().startsWith("You asked on "))
        // Before the click the server has no deletion request, because signUp set it only locally.
        assertNull(server.users.getValue(user.userId).deleteRequestedDate)
        shown.findViewById<Button>(R.id.dialogAction)!!.performClick()
        // The server record and the local user must both end up with a request date, and each is
        // polled separately.
        until { server.users.getValue(user.userId).deleteRequestedDate != null }
        until { app.userDatastore.currentUser?.deleteRequestedDate != null }
    }

    @Test
    fun purchasesAreSyncedOnHomeAndAcknowledgedThenTheSelectedExamIsReloaded() {
        signUp()
        app.selectedExamData.currentExamData = rn
        val controller = launch()
        // The unsent reports list is cleared so only failures from this test are seen.
        val reports = FirebaseCrashlytics.getInstance().unsentReports
        reports.clear()
        controller.get().navController.navigate(R.id.homeFragment)
        // Unpaid: nothing to send; the exam is reloaded as the data store has it now (purchased on the server side).
        app.userDatastore.purchasedExams = listOf(rn.compositeKey)
        controller.pause().resume()
        // With no Play purchases nothing is reported or acknowledged, yet the reloaded exam
        // carries the purchased flag.
        until { app.selectedExamData.currentExamData?.isPurchased == true }
        assertTrue(reports.isEmpty())
        assertTrue(BillingStandIn.acknowledged.isEmpty())

        // A Play purchase is sent to the server as a receipt, which the stand-in refuses: the failure is reported. It is
        // acknowledged with Play as it was not yet.
        val purchase = Purchase("""{"productId":"rn_monthly","purchaseToken":"t1","acknowledged":false}""", "sig")
        BillingStandIn.purchases += purchase
        controller.pause().resume()
        // This waits for both a reported failure and the acknowledgement of exactly this purchase.
        until { reports.isNotEmpty() && BillingStandIn.acknowledged == listOf(purchase) }
    }

    @Test
    fun aSignedUpUsersExamIsReloadedOnResumeAndNoneIsSelectedAfterLogOut() {
        signUp()
        app.selectedExamData.currentExamData = rn
        val controller = launch()
        controller.get().navController.navigate(R.id.homeFragment)
        // Unpaid, with no Play purchase: the launch's reload writes the selected exam back as it stands.
        val selected = app.selectedExamData.examDataObs.test()
        controller.pause().resume()
        until { selected.values() == listOf(rn, rn) }
        app.userDatastore.logout()
        // Logging out clears the selected exam once pending main-thread work has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(app.selectedExamData.currentExamData)
    }
}
