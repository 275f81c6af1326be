/*
 * Exercises MultiDispatcher, which is built from an integer and a target and receives values
 * through accept. The targets are the referral, reminder, exam selection, password and mock exam
 * screens. Each test starts a LaunchActivity over a local server from ParseServerStandIn and gives
 * the targets that activity, plain views or small fakes. It then checks clipboard text, shown
 * dialogs, adapter lists, visibility and enabled flags, events the server received, or started
 * activities.
 */
package app.dispatch3

import android.content.ClipboardManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.datastore.NavigationSource
import app.datastore.ReferralSource
import app.levelup.MockExamFragment
import app.util.BrowserUtil
import app.util.LinkSpan
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.api.UtmParams
import com.cyriro.android.api.common.ReferralInfo
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.updatepassword.UpdatePasswordFragment
import com.cyriro.android.widget.PPLoadingButton
import com.cyriro.android.widget.PPTextField
import com.google.android.material.timepicker.MaterialTimePicker
import examselect.ExamPage
import examselect.ExamPresenter
import examselect.ExamState
import examselect.ListState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import password.PasswordUpdateState
import quiz.state.ExamListBinding
import quiz.state.ExamListHeaderBinding
import quiz.state.UpdatePasswordBinding
import reminder.ScreenPresenter
import reminder.SelectOptionAction
import reminder.SelectTimeAction
import reminder.TimePickerHost
import server.ParseServerStandIn
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class MultiDispatcherTest {
    /**
     * Set before the activity below is built, because field initializers run in order. Each test
     * gets its own server and closes it in stop.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication
    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    @After
    fun stop() = server.close()

    /**
     * A minimal ListAdapter that exists only so a test can read currentList. Items are compared by
     * equality, holders wrap a blank View, and binding does nothing.
     */
    private class Adapter : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(old: Any, new: Any) = old == new
        override fun areContentsTheSame(old: Any, new: Any) = old == new
    }) {
        override fun onCreateViewHolder(parent: android.view.ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
    }

    @Test
    fun theReferralLinkIsCopiedWithItsUtmParameters() {
        val sheet = ReferralsSheetFragment(UtmParams(ReferralSource.APP_REFERRAL, NavigationSource.DEEP_LINK))
        // commitNow adds the sheet synchronously, so it is attached before the dispatcher uses it
        // without idling the looper.
        activity.supportFragmentManager.beginTransaction().add(sheet, "referrals").commitNow()
        MultiDispatcher(0, QuizSubmissionDialogUtil(sheet, View(activity)))
            .accept(ReferralState(ReferralInfo("KATE42", 0, 0, null)))
        val clip = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString()
        // The expected text holds the referral code followed by source, campaign and content
        // parameters. Campaign and content are the lower-case names of the ReferralSource and
        // NavigationSource given to the sheet.
        assertEquals("https://study.example/register?referral=KATE42&utm_source=android_app" +
            "&utm_campaign=app_referral&utm_content=deep_link", clip)
    }

    @Test
    fun theReminderEditorShowsOneTimePickerAndPassesOptionsOn() {
        val attached = mutableListOf<MaterialTimePicker>()
        // A fake host that records every picker it is asked to wire up and lets the presenter keep
        // the current picker in dialog.
        val host = object : TimePickerHost {
            override var dialog: MaterialTimePicker? = null
            override val fragmentManager = activity.supportFragmentManager
            override fun attachListeners(picker: MaterialTimePicker) { attached += picker }
        }
        val picked = mutableListOf<Any>()
        val presenter = ScreenPresenter(host, { picked += it }, View(activity), activity)
        // Two time selections happen before any idle. Both build a picker and attach listeners,
        // but only the second one, 19:45, ends up shown under the TimePickerDialog tag, and the
        // first is never added.
        MultiDispatcher(5, presenter).accept(SelectTimeAction(LocalTime.of(7, 30)))
        MultiDispatcher(5, presenter).accept(SelectTimeAction(LocalTime.of(19, 45)))
        ShadowLooper.idleMainLooper()
        val shown = activity.supportFragmentManager.findFragmentByTag("TimePickerDialog") as MaterialTimePicker
        assertSame(host.dialog, shown)
        assertEquals(listOf(19, 45), listOf(shown.hour, shown.minute))
        assertEquals(2, attached.size)
        assertFalse(attached[0].isAdded)
        // An option selection goes straight to the callback given to ScreenPresenter.
        MultiDispatcher(5, presenter).accept(SelectOptionAction("daily"))
        assertEquals(listOf<Any>("daily"), picked)
    }

    @Test
    fun theExamSelectionAndPasswordScreensRenderTheirState() {
        // Both lists and the header start out GONE, so a VISIBLE result below proves the presenter
        // set it.
        fun list() = RecyclerView(activity).also { it.visibility = View.GONE }
        val header = ExamListHeaderBinding(android.widget.LinearLayout(activity).also { it.visibility = View.GONE }, ImageView(activity))
        val binding = ExamListBinding(View(activity), TextView(activity), ImageView(activity), PPLoadingButton(activity),
            list(), list(), header, View(activity), View(activity), View(activity))
        val exams = Adapter()
        val presenter = ExamPresenter(exams, Adapter(), binding)
        // When a ListAdapter has no list yet, it applies the first submitted list at once, so
        // currentList can be checked without idling.
        MultiDispatcher(8, presenter).accept(ExamState(ListState(listOf("NCLEX-RN", "NCLEX-PN")), ListState(emptyList()),
            "Choose your exam", 0, true, false, "Next", true, ExamPage.EXAMS, false, true, true,
            false, false, "NCLEX-RN"))
        assertEquals(listOf("NCLEX-RN", "NCLEX-PN"), exams.currentList)
        assertEquals("Choose your exam", binding.titleText.text.toString())
        // The state puts the next button into loading, which also leaves it disabled.
        assertTrue(binding.next.isLoading && !binding.next.isEnabled)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(binding.examList.visibility, binding.versionList.visibility))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), listOf(binding.footerDivider, binding.close, binding.back).map { it.visibility })
        assertEquals("NCLEX-RN", presenter.selection)

        // The done item is added by hand so the presenter has a menu item to enable or disable.
        val toolbar = Toolbar(activity).also { it.menu.add(0, R.id.action_done, 0, "Done") }
        val password = UpdatePasswordBinding(TextView(activity), PPTextField(activity), PPTextField(activity), toolbar, View(activity))
        val fragment = UpdatePasswordFragment().also { it.binding = password }
        // The message appears in the alert box; in this state the fields stay editable and confirm
        // is enabled, while done is disabled.
        MultiDispatcher(16, fragment).accept(PasswordUpdateState("Wrong password", true, true, false, true, false))
        assertEquals("Wrong password", password.alertBox.text.toString())
        assertTrue(fragment.isEditable && password.confirmButton.isEnabled)
        assertFalse(toolbar.menu.findItem(R.id.action_done).isEnabled)
        // An empty message hides the alert box, and this state also locks the fields and the done
        // item.
        MultiDispatcher(16, fragment).accept(PasswordUpdateState("", false, false, false, false, true))
        assertEquals(View.GONE, password.alertBox.visibility)
        assertFalse(fragment.isEditable || password.currentPasswordField.isEnabled || toolbar.menu.findItem(R.id.action_done).isEnabled)
    }

    @Test
    fun theMockExamLinksLogAndOpenTheReferralsOrTheHelpArticle() {
        val opened = mutableListOf<UtmParams>()
        val fragment = MockExamFragment(app.elkReporter, { opened += it }, BrowserUtil(app))
        // TEN_DAY_STREAK opens the referrals with APP_REFERRAL as source and TEN_DAY_STREAK as
        // navigation, and also logs the click.
        MultiDispatcher(30, fragment).accept(LinkSpan.TEN_DAY_STREAK)
        assertEquals(listOf(UtmParams(ReferralSource.APP_REFERRAL, NavigationSource.TEN_DAY_STREAK)), opened)
        // The logged event reaches the server asynchronously, so this polls up to 200 times at 10
        // ms each (2 seconds) and stops sleeping once an event has arrived. single then fails if
        // there are zero or several events.
        repeat(200) { if (server.events.isEmpty()) Thread.sleep(10) }
        assertEquals("10 day streak notification click", server.events.single()["message"])
        // MISSED_QUESTIONS_LOGIC opens a help article through BrowserUtil, which is checked
        // through the started activity's data URI.
        MultiDispatcher(30, fragment).accept(LinkSpan.MISSED_QUESTIONS_LOGIC)
        assertTrue(shadowOf(app).nextStartedActivity.dataString!!.endsWith("9274176-how-do-you-define-a-missed-question"))
    }
}
