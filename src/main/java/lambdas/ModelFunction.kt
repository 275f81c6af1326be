/*
 * Stores preference choices and maps the settings state to the radio buttons that show it. The
 * two-argument apply is a reducer step: it saves the setter's value, then returns the state with
 * the matching field replaced. The one-argument apply turns each enum field into the id of its
 * radio button by ordinal.
 */
package lambdas

import com.cyriro.android.settings.apppreferences.R
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import preferences.AppPreferencesState
import settings.preferences.PreferenceSetter
import settings.preferences.SettingsState
import settings.preferences.SettingsViewModel
import settings.preferences.ShowAnswersSetter
import settings.preferences.SubjectOrderSetter
import settings.preferences.SubmitAnswersSetter
import settings.preferences.ThemeModeSetter

/**
 * The preferences screen's functions; `kind` picks one. 17: a chosen setting is stored in the view model's
 * AppPreferences and taken into the state. 18: the radio buttons that a state checks.
 */
class ModelFunction(val kind: Int, val target: Any) : BiFunction<Any, Any, Any>, Function<Any, Any> {
    override fun apply(setter: Any, state: Any): Any {
        // state must be a SettingsState, target a SettingsViewModel and setter a PreferenceSetter,
        // or the casts throw.
        val s = state as SettingsState
        (target as SettingsViewModel).appPreferences.set((setter as PreferenceSetter).value)
        // The value is stored before the new state is built. Any setter not matched above is cast
        // to ThemeModeSetter, so a setter of any other type throws.
        return when (setter) {
            is ShowAnswersSetter -> s.copy(showAnswers = setter.value)
            is SubmitAnswersSetter -> s.copy(submitAnswers = setter.value)
            is SubjectOrderSetter -> s.copy(subjectOrder = setter.value)
            else -> s.copy(displayMode = (setter as ThemeModeSetter).value)
        }
    }

    override fun apply(state: Any): Any {
        val s = state as SettingsState
        // Each list is indexed by the enum's ordinal, so its order must match the order the enum
        // declares. For example, showAnswers with ordinal 1 checks R.id.atTheEnd. An ordinal past
        // the end of its list throws.
        return AppPreferencesState(
            listOf(R.id.asIGo, R.id.atTheEnd)[s.showAnswers.ordinal],
            listOf(R.id.automatic, R.id.manual)[s.submitAnswers.ordinal],
            listOf(R.id.alphabetical, R.id.highestToLowestScore, R.id.lowestToHighestScore)[s.subjectOrder.ordinal],
            listOf(R.id.autoMode, R.id.darkMode, R.id.lightMode)[s.displayMode.ordinal],
        )
    }
}
