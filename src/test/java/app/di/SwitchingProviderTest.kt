/*
 * Checks the app's dependency graph through a LaunchActivity started over a local server from
 * ParseServerStandIn. The first test logs a user in, selects an exam, and confirms that the tab
 * screens and the activity's MainModel use the app's own data store and selected exam. The second
 * test depends on the first having stored its activity delegate in the companion's earlier field,
 * and the name-ascending method order makes sure the first test runs before it. It then switches
 * to dark mode and checks that the recreated activity still reacts to a reauth broadcast.
 */
package app.di

import android.content.Intent
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import app.launch.support.MainModel
import app.settings.SettingsTabViewModel
import app.stats.StatsTabFragment
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.Start.Companion.await
import com.cyriro.android.api.SelectedExamData.ExamData
import com.cyriro.android.api.common.CompositeKey
import com.cyriro.android.api.common.ExamVersion
import com.cyriro.android.api.common.ParseUser
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.SettingsTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import server.ParseServerStandIn
import java.lang.ref.WeakReference

/** The DI graph (SwitchingProvider and its components) as the running app uses it. */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class SwitchingProviderTest {
    /**
     * Field initializers run in order, so the server URL property is set before the activity below
     * is built. JUnit creates a new instance for each test, so each test gets its own server and
     * activity.
     */
    private val server = ParseServerStandIn().start().also { System.setProperty("server.url", it.url) }
    private val controller = Robolectric.buildActivity(LaunchActivity::class.java).setup()
    private val app = controller.get().application as ContainerApplication

    @After
    fun stop() = server.close()

    companion object {
        // This lives in the companion because each test runs on a separate instance; the a-test
        // writes it at its end and the b-test reads it.
        var earlier: AppCompatDelegate? = null
    }

    /**
     * Navigates the NavController and idles the main looper so the fragment transaction commits,
     * then returns the nav host's primary fragment. Either !! throws if the host or that fragment
     * is missing.
     */
    private fun open(id: Int): Fragment {
        controller.get().navController.navigate(id)
        ShadowLooper.idleMainLooper()
        return controller.get().supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment!!
    }

    @Test
    fun aTheScreensGetTheirViewModelsFromTheGraph() {
        val ds = app.userDatastore
        // Signs up on the server, logs the returned user in, then loads the bundle and selects an
        // exam. Each step is awaited in turn, so the screens opened below already find a selected
        // exam.
        ds.loginUser(await(app.examRepository.service.signUp(mapOf("username" to "g@b.c", "email" to "g@b.c", "password" to "pw1"))) as ParseUser, true)
        await(ds.fetchAppBundle())
        await(ds.selectExam(ExamData("Registered Nurse", CompositeKey("RN01", ExamVersion(1)), false, false)))

        // Each of them over the app's own data store and selected exam (QuizLauncher, id 0: QuizLauncherTest).
        assertEquals("Registered Nurse", (open(R.id.settingsTab) as SettingsTabFragment).viewModel.currentState().examData!!.name)
        assertEquals("Registered Nurse", (open(R.id.statsTab) as StatsTabFragment).viewModel.currentState().examData!!.name)
        val mainModel = controller.get().activityComponent.mainModel.get() as MainModel
        assertEquals(app.selectedExamData to ds, mainModel.selectedExamData to mainModel.datastore)
        // A settings tab view model of its own per scope.
        assertNotSame(ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get<SettingsTabViewModel>(13),
            ViewModelCImpl(app.singletonComponent, SavedStateHandle()).get<SettingsTabViewModel>(13))
        earlier = controller.get().delegate
    }

    /**
     * Runs after the test above, whose activity AppCompat still holds (Robolectric runs no onDestroy at a test's end): a
     * theme change recreates it too, its receiver's registration gone with its host. The other tests' activities are
     * let go, as their windows' hosts are gone as well.
     */
    @Test
    fun bAThemeChangeRecreatesTheActivityWhichStillAnswersReauth() {
        val first = controller.get()
        // Uses reflection on AppCompat's static delegate set to drop every weak reference except
        // the a-test's delegate and this activity's. Cleared references are dropped as well, since
        // null differs from both, unless earlier is null because this test runs alone.
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).removeAll { it.get().let { d -> d !== earlier && d !== first.delegate } }
        (open(R.id.appPreferences).requireView().findViewById<RadioButton>(R.id.darkMode)).performClick()
        ShadowLooper.idleMainLooper()
        // Default night mode is a static AppCompatDelegate setting shared by the whole process, so
        // it is set back to following the system here.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        val activity = controller.get()
        assertNotSame(first, activity)
        // Lets the recreated activity finish starting before the broadcast is sent. The next idle
        // delivers the broadcast, and the check shows it led to the delete-account screen.
        ShadowLooper.idleMainLooper()
        app.sendBroadcast(Intent("reauth").setPackage(app.packageName))
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.deleteAccountFragment, controller.get().navController.currentDestination!!.id)
    }
}
