/*
 * Checks TaggedDelegate wrapped around different presenters, view models and fragments. As a
 * consumer it opens the referral terms and system settings pages and renders reminder state into
 * views. As a function it yields the next exam-switch step, and as a predicate it reports busy or
 * locked screens. A local server and a set-up LaunchActivity are created for each test instance,
 * and the server is closed after each test.
 */
package app.layout.scope

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StudyRemindersBinding
import app.exam.ExamListPresenter
import app.exam.ExamSwitchState
import app.exam.ExamSwitchStep
import app.exam.ExamSwitchViewModel
import app.exam.SwitchExam
import app.referral.ReferralPresenter
import app.reminders.ReminderItem
import app.reminders.RemindersPresenter
import app.reminders.RemindersViewState
import app.util.BrowserUtil
import com.cyriro.android.R
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.studyreminders.StudyRemindersFragment
import com.cyriro.android.settings.updatepassword.UpdatePasswordFragment
import io.reactivex.rxjava3.core.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.ParseServerStandIn

@RunWith(RobolectricTestRunner::class)
class TaggedDelegateTest {
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val app = RuntimeEnvironment.getApplication()
    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()

    @After
    fun stop() = server.close()

    @Test
    fun referralTermsAndSettingsOpenFromTheirScreens() {
        // Accepting on the referral presenter starts a browser intent for the terms page with its
        // utm parameters.
        TaggedDelegate(1, ReferralPresenter(BrowserUtil(app))).accept(Unit)
        assertEquals("https://www.studyapp.example/referral-program/?utm_source=android_app" +
            "&utm_campaign=app_referral&utm_content=referrals_terms", shadowOf(app).nextStartedActivity.dataString)

        // The lambda captures notifications, so changing the variable later changes what the same
        // presenter sees.
        var notifications = false
        val presenter = RemindersPresenter({ notifications }, { false }, activity)
        // While notifications are off the presenter opens the app's notification settings, and
        // once on it opens the exact alarm screen instead.
        TaggedDelegate(9, presenter).accept(Unit)
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        notifications = true
        TaggedDelegate(9, presenter).accept(Unit)
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun theRemindersRenderShowsTheListPermissionAndSaveState() {
        // A minimal ListAdapter that diffs by id and then by value is enough to observe which list
        // the fragment submits, and its holders bind nothing.
        val adapter = object : ListAdapter<ReminderItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ReminderItem>() {
            override fun areItemsTheSame(old: ReminderItem, new: ReminderItem) = old.id == new.id
            override fun areContentsTheSame(old: ReminderItem, new: ReminderItem) = old == new
        }) {
            override fun onCreateViewHolder(parent: android.view.ViewGroup, type: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // The save item is added by hand so the render has a menu item to enable or disable.
        val toolbar = Toolbar(activity).also { it.menu.add(0, R.id.action_save_reminders, 0, "Save") }
        // The binding is built from plain views, so only the fields the render touches need to
        // exist.
        val binding = StudyRemindersBinding(toolbar, View(activity), TextView(activity), View(activity), RecyclerView(activity))
        val fragment = StudyRemindersFragment(adapter).also { it.binding = binding }
        val reminders = listOf(ReminderItem("morning", false), ReminderItem("evening", true))
        // With all three flags true and a label, the list is submitted, reminders and save are
        // enabled, and the permission icon, button and label show.
        TaggedDelegate(8, fragment).accept(RemindersViewState(reminders, true, true, true, "Allow notifications"))
        assertEquals(reminders, adapter.currentList)
        assertTrue(fragment.remindersEnabled && toolbar.menu.findItem(R.id.action_save_reminders).isEnabled)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), listOf(binding.noPermissionIcon.visibility, binding.openSettings.visibility))
        assertEquals("Allow notifications", binding.noPermissionLabel.text.toString())
        // With the last two flags false and an empty label, save is disabled and the label is
        // hidden.
        TaggedDelegate(8, fragment).accept(RemindersViewState(reminders, true, false, false, ""))
        assertFalse(toolbar.menu.findItem(R.id.action_save_reminders).isEnabled)
        assertEquals(View.GONE, binding.noPermissionLabel.visibility)
    }

    @Test
    fun theExamSwitchAsksForAVersionOnlyWhenThereIsAChoice() {
        // Builds the view model at the given step with the versions 0 until versions, then
        // collects what its observable emits.
        fun next(step: ExamSwitchStep, versions: Int) =
            (TaggedDelegate(3, ExamSwitchViewModel(ExamSwitchState(step, SwitchExam(List(versions) { ExamVersion(it) }))))
                .apply(Unit) as Observable<*>).test().values()
        // SELECT_VERSION is emitted only from SWITCH_EXAM with two versions. One version, or a
        // step already at version selection, emits nothing.
        assertEquals(listOf(ExamSwitchStep.SELECT_VERSION), next(ExamSwitchStep.SWITCH_EXAM, 2))
        assertEquals(emptyList<Any>(), next(ExamSwitchStep.SWITCH_EXAM, 1))
        assertEquals(emptyList<Any>(), next(ExamSwitchStep.SELECT_VERSION, 2))

        // A busy exam list tests true, and the password screen tests true only once isEditable is
        // false.
        val list = ExamListPresenter().also { it.isBusy = true }
        assertTrue(TaggedDelegate(11, list).test(Unit))
        val password = UpdatePasswordFragment()
        assertFalse(TaggedDelegate(4, password).test(Unit))
        password.isEditable = false
        assertTrue(TaggedDelegate(4, password).test(Unit))
    }
}
