/*
 * Models the preferences screen with three parts. The state keeps each of the four settings beside
 * the value it had when the screen opened, each setter carries one chosen value, and the navigator
 * leaves the screen. Keeping the initial values lets the screen compare them with the current
 * ones, which is what deciding whether reset is enabled needs.
 */
package settings.preferences

import androidx.navigation.NavController
import appsettings.DisplayMode
import appsettings.ShowAnswersMode
import appsettings.SubjectOrder
import appsettings.SubmitAnswersMode
import preferences.AppPreferencesAction
import preferences.AppPreferencesModel

/** The four settings as chosen now and as they were when the screen opened. */
data class SettingsState(
    val showAnswers: ShowAnswersMode,
    val submitAnswers: SubmitAnswersMode,
    val subjectOrder: SubjectOrder,
    val displayMode: DisplayMode,
    val initialShowAnswers: ShowAnswersMode,
    val initialSubmitAnswers: SubmitAnswersMode,
    val initialSubjectOrder: SubjectOrder,
    val initialDisplayMode: DisplayMode,
) : AppPreferencesAction

/** What the screen shows of a state: the submit-answers group, and whether reset is enabled. */
typealias SettingsStateUpdate = AppPreferencesModel

/** A setting the user chose. */
sealed interface PreferenceSetter {
    /**
     * The value is typed as Enum<*> so that one handler can take any setter's value.
     */
    val value: Enum<*>
}

data class ThemeModeSetter(override val value: DisplayMode) : PreferenceSetter

data class ShowAnswersSetter(override val value: ShowAnswersMode) : PreferenceSetter

data class SubjectOrderSetter(override val value: SubjectOrder) : PreferenceSetter

data class SubmitAnswersSetter(override val value: SubmitAnswersMode) : PreferenceSetter

/** Leaves the preferences screen. */
class SettingsNavigator(private val navController: NavController) {
    /**
     * navigateUp returns false when there is nothing to go up to.
     */
    fun back() = navController.navigateUp()
}
