/*
 * Holds the settings screen's state, with each of four preferences kept twice: as read from
 * storage at construction and as currently chosen. onAction replaces the whole state. toUpdate
 * derives whether retake is enabled and whether any choice differs from its starting value.
 */
package settings.preferences

import app.analytics2.AnalyticsTracker
import app.core.StateViewModel
import appsettings.ShowAnswersMode
import appsettings.SubjectOrder
import tb.Dispatchers
import lambdas.ModelFunction
import preferences.AppPreferencesAction
import preferences.AppPreferencesViewModel
import app.datastore.AppPreferences
import app.datastore.UserDatastore
import utils.DeviceThemeUtil

class SettingsViewModel(
    val navigator: SettingsValueMapper,
    val appPreferences: AppPreferences,
    val deviceThemeUtil: DeviceThemeUtil,
    val datastore: UserDatastore,
    val analytics: AnalyticsTracker,
) : StateViewModel<SettingsState, SettingsStateUpdate>(), AppPreferencesViewModel {
    /**
     * Only the first state is taken, and firstOrError signals an error if states completes without
     * emitting.
     */
    val initialState =
        states.take(1).firstOrError()
            .map(ModelFunction(18, navigator))

    override fun toUpdate(state: SettingsState): SettingsStateUpdate {
        val enableRetake = state.showAnswers == ShowAnswersMode.AS_I_GO
        // Example: changing only displayMode gives true, and choosing the old value again gives
        // false, because the comparison is against the values read in init.
        val applicablePreferenceChanges =
            state.initialShowAnswers != state.showAnswers ||
                state.initialSubmitAnswers != state.submitAnswers ||
                state.initialSubjectOrder != state.subjectOrder ||
                state.initialDisplayMode != state.displayMode
        return SettingsStateUpdate(enableRetake, applicablePreferenceChanges)
    }

    /** A state with a chosen setting taken in. */
    override fun onAction(action: AppPreferencesAction) = setState(action as SettingsState)

    override fun handleState(state: SettingsState): Any {
        return Dispatchers.INSTANCE
    }

    init {
        val showAnswers = appPreferences.getShowAnswersMode()
        val submitAnswers = appPreferences.getSubmitAnswersMode()
        // SubjectOrder is stored as an ordinal under the key SubjectOrder, defaulting to the first
        // constant. A stored index outside the enum throws ArrayIndexOutOfBoundsException.
        val subjectOrder = SubjectOrder.values()[appPreferences.prefs.getInt("SubjectOrder", 0)]
        val displayMode = appPreferences.getDisplayMode()
        // Both copies start equal, so applicablePreferenceChanges is false until a setting
        // changes.
        initState(SettingsState(
            showAnswers,
            submitAnswers,
            subjectOrder,
            displayMode,
            showAnswers,
            submitAnswers,
            subjectOrder,
            displayMode,
        ))
    }
}
