/*
 * Checks the settings tab for a signed-up user with a selected exam: its texts and rows, the links
 * and screens each row opens, and how SettingsTabViewModel picks the study plan and exam cards
 * from subscriptions and purchase state. openTab signs up, logs in, fetches the app bundle and
 * selects the exam against a local server, awaiting each step in turn. It then navigates to the
 * tab and idles the looper so the fragment exists. The last test also checks how ActionDispatcher
 * routes settings links.
 */
package app.settings

import android.net.Uri
import android.view.View
import app.launch.support.ActionDispatcher
import app.examversion.ExamVersionUpdateSource
import app.subscription.KeyType
import app.subscription.StatusInfo
import app.subscription.Subscription
import app.subscription.SubscriptionStatus
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.Start.Companion.await
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseDate
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.chooseplan.common.ChoosePlanParams
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.SettingsTabFragment
import io.intercom.android.sdk.Intercom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import server.ParseServerStandIn
import settingsmenu.Help
import settingsmenu.NoDestination
import settingsmenu.SelectExam
import settingsmenu.SettingsRouter
import java.time.LocalDateTime

@RunWith(RobolectricTestRunner::class)
class SettingsTabTest {
    /**
     * The server starts in its initializer, before the activity is built on the next line.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val app = activity.application as ContainerApplication
    private val rn = ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)

    @After
    fun stop() = server.close()

    private fun openTab(): Pair<ParseUser, SettingsTabFragment> {
        val ds = app.userDatastore
        // Each data store step is awaited in turn, so the tab opens with user, bundle and exam
        // already in place.
        val user = await(app.examRepository.service.signUp(mapOf("username" to "ann@b.c", "email" to "ann@b.c", "password" to "pw1"))) as ParseUser
        ds.loginUser(user, true)
        await(ds.fetchAppBundle())
        await(ds.selectExam(rn))
        activity.navController.navigate(R.id.settingsTab)
        ShadowLooper.idleMainLooper()
        return user to activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as SettingsTabFragment
    }

    @Test
    fun theTabShowsTheSignedUpUsersExamAndItsRowsLeadOn() {
        val (user, screen) = openTab()
        val binding = screen.binding!!
        assertEquals("ann@b.c", binding.welcomeTitle.text.toString())
        assertEquals(View.GONE, binding.welcomeSubtitle.visibility)
        assertEquals("Registered Nurse", binding.examTitle.text.toString())
        assertEquals(View.VISIBLE, binding.studyPlanCard.visibility)
        assertEquals("Version 3.17.0 (build 342)", binding.footer.text.toString())
        // The settings list lays out seven rows.
        assertEquals(7, binding.settingsItems.childCount)

        activity.findViewById<View>(R.id.menu_emailPreferences).performClick()
        val url = shadowOf(app).nextStartedActivity.dataString!!
        // The email preference link carries the user's id and the settings utm tags.
        assertEquals("https://www.studyhub.example/email-preference-center/?id=${user.userId}&utm_source=android_app" +
            "&utm_campaign=app_settings&utm_content=settings_email_preference_center", url)

        activity.findViewById<View>(R.id.menu_manageSubscription).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.choosePlanFragment, activity.navController.currentDestination?.id)
        val params = activity.navController.currentBackStackEntry!!.arguments!!.getParcelable<ChoosePlanParams>("Params")!!
        // The plan screen receives the selected exam through its Params argument.
        assertEquals(rn, params.examData)
    }

    @Test
    fun theOtherRowsAndTheStudyPlanButtonLeadOn() {
        val binding = openTab().second.binding!!
        // Clicks a row and returns the URL of the intent it started, or null when it started none.
        fun browsed(row: Int): String? {
            activity.findViewById<View>(row).performClick()
            return shadowOf(app).nextStartedActivity?.dataString
        }
        // Feedback opens no browser but raises the messenger client's presentCount by one.
        val presented = Intercom.client().presentCount
        assertNull(browsed(R.id.menu_feedback))
        assertEquals(presented + 1, Intercom.client().presentCount)
        assertEquals("https://help.studyguide.example/en/", browsed(R.id.menu_help))
        assertEquals("https://www.studyhub.example/privacy-policy/?utm_source=android_app&utm_campaign=app_settings" +
            "&utm_content=settings_privacy_policy", browsed(R.id.menu_privacyPolicy))
        assertEquals("https://www.studyhub.example/terms-of-use/?utm_source=android_app&utm_campaign=app_settings" +
            "&utm_content=settings_terms", browsed(R.id.menu_termsOfUse))

        binding.studyPlanButton.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.choosePlanFragment, activity.navController.currentDestination?.id)
        // Returns to the tab before clicking the next row.
        activity.navController.popBackStack()
        ShadowLooper.idleMainLooper()
        activity.findViewById<View>(R.id.menu_saveForLater).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.createAccountFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun theStudyPlanCardFollowsTheSubscriptionAndTheExamCardThePurchase() {
        // The view model is built directly, so toUpdate can run on hand-made states without the
        // tab.
        val model = SettingsTabViewModel(ResourceSource(app.resources), app.userDatastore, app.selectedExamData,
            utils.DeviceThemeUtil(), app.appPreferences, ExamVersionUpdateSource())
        // The bundle's RN01 metadata supplies the numbers in the subscribed row's text: 10
        // questions and 8 active.
        val bundle = com.cyriro.android.api.common.AppBundle("b", "Bundle",
            listOf(com.cyriro.android.api.common.ExamMetadata("RN01", "Registered Nurse", "Version 1", 8, 10)))
        val input = model.currentState().copy(appBundle = bundle, examData = rn)
        // plan swaps subscriptions and exam into the base input and returns only the study plan
        // card.
        fun plan(vararg subs: Subscription, exam: ExamData = rn) =
            model.toUpdate(input.copy(subscriptions = subs.toList(), examData = exam)).studyPlanCardRow
        // Every subscription is yearly and ends a year from now, and only its status and three
        // exam lists vary.
        fun sub(status: SubscriptionStatus, exams: List<String> = emptyList(), provider: List<String> = emptyList(),
                subExams: List<String> = emptyList()) = Subscription(exams, provider, subExams, KeyType.YEAR, true,
            ParseDate(LocalDateTime.now().plusYears(1)), StatusInfo(status))

        // A purchased exam gets no study plan card at all.
        assertNull(plan(exam = rn.copy(isPurchased = true)))
        // An ACTIVE subscription listing the exam gives a renewal card with the button hidden,
        // while RENEWAL_OPEN shows it.
        val active = plan(sub(SubscriptionStatus.ACTIVE, exams = listOf("RN01"))) as StudyPlanRenewal
        assertEquals(false to R.string.study_plan_manage, active.isButtonVisible to active.buttonText)
        assertEquals(true, (plan(sub(SubscriptionStatus.RENEWAL_OPEN, exams = listOf("RN01"))) as StudyPlanRenewal).isButtonVisible)
        // For expired subscriptions, the list holding the exam decides the card: the second list
        // gives a prompt, the third a sub-exam message, and the first an included message.
        assertTrue(plan(sub(SubscriptionStatus.EXPIRED, provider = listOf("RN01"))) is StudyPlanPrompt)
        assertEquals(R.string.study_plan_sub_exam, (plan(sub(SubscriptionStatus.EXPIRED, subExams = listOf("RN01"))) as StudyPlanMessage).titleTextResId)
        assertEquals(R.string.study_plan_included, (plan(sub(SubscriptionStatus.EXPIRED, exams = listOf("RN01"))) as StudyPlanMessage).titleTextResId)
        // With no subscriptions the card is the subscribed type with isSubscribed false.
        val none = plan() as StudyPlanSubscribed
        assertEquals(false to "10 questions in your plan, 8 active", none.isSubscribed to none.availablePlanExamTitleText)

        assertTrue(model.toUpdate(input.copy(examUpdateAvailable = true)).examCardRow.isExamOutdated)
        // Settings deep links (ActionDispatcher kind 11): their last path segment, anything else nowhere.
        fun route(link: String) = ActionDispatcher(11, object : SettingsRouter {}).apply(Uri.parse(link))
        // help and selectExam map to their destinations, and an unknown last segment maps to
        // NoDestination.
        assertEquals(listOf(Help, SelectExam, NoDestination), listOf("app://settings/help", "app://settings/selectExam", "app://settings/x").map(::route))
        // An available update marks the exam card outdated unless the exam is purchased.
        assertEquals(false, model.toUpdate(input.copy(examUpdateAvailable = true, examData = rn.copy(isPurchased = true))).examCardRow.isExamOutdated)
    }
}
