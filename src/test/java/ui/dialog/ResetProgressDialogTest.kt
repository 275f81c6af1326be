/*
 * Opens ResetProgressDialog through LaunchActivity against a fresh ParseServerStandIn. It checks
 * what confirming does to the user's metadata row on that server, and which Success flag is posted
 * under LevelUpResetProgressResult. A second test covers the failure with no exam and the
 * never-mind button. The third checks the reducers and the view model's mappings directly. The
 * properties are built for each test instance, so every test gets its own server, activity and
 * results list, and stop closes the server afterwards.
 */
package ui.dialog

import android.widget.Button
import androidx.fragment.app.Fragment
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.Start.Companion.await
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.widget.PPLoadingButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import reset.ResetCompleted as Finished
import server.ParseServerStandIn

@RunWith(RobolectricTestRunner::class)
class ResetProgressDialogTest {
    /**
     * Properties initialise in declaration order, so server.url is set before the activity below
     * is built.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    private val app = activity.application as ContainerApplication
    /**
     * A getter, so the nav host's child fragment manager is looked up again on every use.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager
    private val results = mutableListOf<Boolean>()

    @After
    fun stop() = server.close()

    private fun open(): ResetProgressDialog {
        activity.navController.navigate(R.id.resetProgress)
        ShadowLooper.idleMainLooper()
        // Registered on the child manager the dialog lives in, after navigation. Each posted
        // Success flag is appended to results.
        host.setFragmentResultListener("LevelUpResetProgressResult", activity) { _, bundle -> results += bundle.getBoolean("Success") }
        // single() throws unless exactly one such dialog is present.
        return host.fragments.filterIsInstance<ResetProgressDialog>().single()
    }

    private fun signUp(selectExam: Boolean) {
        val ds = app.userDatastore
        ds.loginUser(await(app.examRepository.service.signUp(mapOf("username" to "a@b.c", "email" to "a@b.c", "password" to "pw1"))) as ParseUser, true)
        // Without selectExam the user has no exam, which the failure test depends on.
        if (selectExam) await(ds.selectExam(ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)))
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 1000 rounds with 5 ms sleeps, at least five seconds, idling the main looper each
        // round so posted results arrive.
        repeat(1000) { ShadowLooper.idleMainLooper(); if (done()) return; Thread.sleep(5) }
        throw AssertionError("timed out")
    }

    @Test
    fun confirmResetsTheLevelUpProgressOnTheServerAndPostsTheResult() {
        signUp(selectExam = true)
        // Sign-up with an exam leaves exactly one metadata row. It is edited in place so the reset
        // has progress to clear.
        val row = server.metadata.values.single()
        row["levelUpProgress"] = listOf("subject-1")
        val dialog = open()
        val binding = dialog.binding!!
        (binding.secondaryView as PPLoadingButton).performClick()
        // While the request runs the button shows loading and never-mind is locked.
        ShadowLooper.idleMainLooper()
        // The request may already have finished during the idle, so both checks also accept a
        // delivered result.
        assertTrue((binding.secondaryView as PPLoadingButton).isLoading || results.isNotEmpty())
        assertFalse((binding.primaryView as Button).isEnabled && results.isEmpty())
        waitFor { results.isNotEmpty() }
        assertEquals(listOf(true), results)
        // After the reset the progress list is empty, one reset date has been added, and the
        // dialog has dismissed itself.
        assertEquals(emptyList<Any>(), row["levelUpProgress"])
        assertEquals(1, (row["levelUpResetDates"] as List<*>).size)
        assertFalse(dialog.isAdded)
    }

    @Test
    fun withNoExamTheResetFailsAndNeverMindDismisses() {
        signUp(selectExam = false)
        (open().binding!!.secondaryView as PPLoadingButton).performClick()
        waitFor { results.isNotEmpty() }
        assertEquals(listOf(false), results)

        // A second dialog is opened after the first has gone.
        val dialog = open()
        (dialog.binding!!.primaryView as Button).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
        // Never mind posts nothing, so results still holds only the first failure.
        assertEquals(listOf(false), results)
    }

    @Test
    fun statusesGiveTheDialogsStatesEventsAndLoading() {
        val model = ResetProgressViewModel(app.userDatastore)
        val reduced = ProgressStateReducer.STATUS_TO_STATE.apply(ResetInProgress, ResetProgressViewState(ResetIdle))
        assertEquals(ResetProgressViewState(ResetInProgress), reduced)
        // Any server result, even an empty list, maps to ResetCompleted.
        assertEquals(ResetCompleted, ProgressStateReducer.COMPLETED_ON_RESULT.apply(emptyList<Any>()))
        fun event(status: ResetStatus) = model.eventFor(ResetProgressViewState(status))
        assertEquals(Finished(true), event(ResetCompleted))
        assertEquals(Finished(false), event(ResetFailed))
        // An in-progress state gives reset.ResetIdle, which is not the ResetIdle status of this
        // package used above.
        assertEquals(reset.ResetIdle, event(ResetInProgress))
        // Loading is on only while the reset is in progress.
        assertEquals(ResetLoading(true), model.loadingFor(ResetProgressViewState(ResetInProgress)))
        assertEquals(ResetLoading(false), model.loadingFor(ResetProgressViewState(ResetFailed)))
    }
}
