/*
 * Drives the app-preferences screen through LaunchActivity and checks it against the stored
 * AppPreferences. The first test seeds two values, opens the screen, clicks radio buttons, resets
 * and goes back. It then reopens the screen, picks dark mode, and restores the process-wide night
 * mode. The second test checks the radio-id mappers and SettingsViewModel.toUpdate directly. After
 * each interaction the main looper is idled, so the fragment's posted updates land before the
 * asserts.
 */
package settings.preferences

import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDelegate
import appsettings.DisplayMode
import appsettings.ShowAnswersMode
import appsettings.SubjectOrder
import appsettings.SubmitAnswersMode
import com.cyriro.android.ContainerApplication
import com.cyriro.android.R
import com.cyriro.android.launch.LaunchActivity
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {
    /**
     * The same application object backs the activity built below, so values set through it are the
     * ones the screen reads.
     */
    private val app = RuntimeEnvironment.getApplication() as ContainerApplication

    @Test
    fun choicesAreStoredAppliedAndResetAndBackLeaves() {
        // These are seeded before the activity is built, so the screen opens on them and reset
        // later returns to them.
        app.appPreferences.set(ShowAnswersMode.AT_THE_END)
        app.appPreferences.set(SubjectOrder.LOWEST_TO_HIGHEST_SCORE)
        val activity = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        activity.navController.navigate(R.id.appPreferences)
        ShadowLooper.idleMainLooper()
        // The shown screen is the nav host's primary navigation fragment. It is cast so its
        // binding can be reached.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.primaryNavigationFragment as AppPreferencesFragment
        val binding = screen.binding!!
        val reset = binding.toolbar.menu.findItem(R.id.reset)
        // Clicks the radio button with this id, then runs the work the click posts.
        fun click(id: Int) = activity.findViewById<RadioButton>(id).performClick().also { ShadowLooper.idleMainLooper() }

        // The groups start on the stored values; submit answers shows only for "as I go".
        assertEquals(listOf(R.id.atTheEnd, R.id.automatic, R.id.lowestToHighestScore, R.id.autoMode),
            listOf(binding.showAnswersRadioGroup, binding.submitAnswersRadioGroup, binding.subjectOrderRadioGroup,
                binding.displayPreferenceRadioGroup).map { it.checkedRadioButtonId })
        // The group starts hidden because show answers starts at AT_THE_END.
        assertEquals(View.GONE, binding.submitAnswersRadioGroup.visibility)
        // Reset stays disabled while every choice equals the value the screen opened with.
        assertFalse(reset.isEnabled)

        click(R.id.asIGo)
        click(R.id.manual)
        // Each click is written straight through to appPreferences, as these reads show.
        assertEquals(ShowAnswersMode.AS_I_GO, app.appPreferences.getShowAnswersMode())
        assertEquals(SubmitAnswersMode.MANUAL, app.appPreferences.getSubmitAnswersMode())
        assertEquals(View.VISIBLE, binding.submitAnswersDescription.visibility)
        assertTrue(reset.isEnabled)

        // Reset goes back to the values the screen opened with.
        binding.toolbar.menu.performIdentifierAction(R.id.reset, 0)
        ShadowLooper.idleMainLooper()
        assertEquals(ShowAnswersMode.AT_THE_END, app.appPreferences.getShowAnswersMode())
        assertEquals(SubmitAnswersMode.AUTOMATIC, app.appPreferences.getSubmitAnswersMode())
        // Subject order is read straight from SharedPreferences, as the enum's ordinal under the
        // key SubjectOrder. The -1 default would show that nothing was stored.
        assertEquals(SubjectOrder.LOWEST_TO_HIGHEST_SCORE.ordinal, app.appPreferences.prefs.getInt("SubjectOrder", -1))
        assertFalse(reset.isEnabled)

        activity.onBackPressedDispatcher.onBackPressed()
        ShadowLooper.idleMainLooper()
        // Back returns to the destination that was current before the screen was opened.
        assertEquals(R.id.createAccountFragment, activity.navController.currentDestination?.id)

        // The theme applies at once (and is stored) as the choice is made.
        activity.navController.navigate(R.id.appPreferences)
        ShadowLooper.idleMainLooper()
        activity.findViewById<RadioButton>(R.id.darkMode).performClick()
        // The night mode has changed by the time performClick returns, with no looper idle in
        // between.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(DisplayMode.DARK_MODE, app.appPreferences.getDisplayMode())
        // Default night mode is process-wide, and this puts it back so later tests in the same JVM
        // start from the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    @Test
    fun radioIdsMapToTheirValuesAndUpdatesFollowTheState() {
        // Each mapper turns a radio-button id into its enum value. An id from another group throws
        // IllegalArgumentException.
        assertEquals(DisplayMode.LIGHT_MODE, SettingsValueMapper.themeModeMapper.apply(R.id.lightMode))
        assertEquals(ShowAnswersMode.AT_THE_END, SettingsValueMapper.showAnswersMapper.apply(R.id.atTheEnd))
        assertEquals(SubjectOrder.HIGHEST_TO_LOWEST_SCORE, SettingsValueMapper.subjectOrderMapper.apply(R.id.highestToLowestScore))
        assertEquals(SubmitAnswersMode.MANUAL, SettingsValueMapper.submitAnswersMapper.apply(R.id.manual))
        assertEquals(SubmitAnswersSetter(SubmitAnswersMode.MANUAL), SettingsValueMapper.submitAnswersFactory.apply(SubmitAnswersMode.MANUAL))
        assertThrows(IllegalArgumentException::class.java) { SettingsValueMapper.showAnswersMapper.apply(R.id.manual) }

        val model = SettingsViewModel(SettingsValueMapper.themeModeMapper, app.appPreferences, utils.DeviceThemeUtil(), app.userDatastore, app.analytics)
        val start = model.currentState()
        assertEquals(SettingsStateUpdate(true, false), model.toUpdate(start))
        // The second flag turns true once the state differs from the opening one. The first flag
        // turns false when only show answers changes, and stays true when display mode changes.
        assertEquals(SettingsStateUpdate(false, true), model.toUpdate(start.copy(showAnswers = ShowAnswersMode.AT_THE_END)))
        assertEquals(SettingsStateUpdate(true, true), model.toUpdate(start.copy(displayMode = DisplayMode.DARK_MODE)))
    }
}
