/*
 * Two RxJava consumers for the preferences screen. Both cast their untyped presenter to
 * SettingsBinding, and the reset also casts its view model to SettingsViewModel, so a wrong type
 * throws ClassCastException on the first event.
 */
package common

import app.dispatch.Dispatcher
import io.reactivex.rxjava3.functions.Consumer
import lambdas.ModelFunction
import settings.preferences.SettingsBinding
import settings.preferences.SettingsViewModel

/** Kind 12: back (toolbar or system) leaves the preferences screen. */
class TargetConsumer(val viewModel: Any, val kind: Int, val presenter: Any) : Consumer<Any> {
    /**
     * The emitted value is ignored; any event goes back.
     */
    override fun accept(value: Any) {
        (presenter as SettingsBinding).navigator.back()
    }
}

/**
 * Kind 12: reset checks again the radio buttons of the settings the screen opened with; the groups' changes then
 * store them and take them into the state, as a choice of the user's would.
 */
class TargetHandler(val viewModel: Any, val kind: Int, val presenter: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        val model = viewModel as SettingsViewModel
        val s = model.currentState()
        // Only these four settings are replaced by their initial values; the rest of the current
        // state is kept.
        val initial = s.copy(showAnswers = s.initialShowAnswers, submitAnswers = s.initialSubmitAnswers,
            subjectOrder = s.initialSubjectOrder, displayMode = s.initialDisplayMode)
        // The initial state goes through ModelFunction kind 18, and the result is handed to
        // Dispatcher kind 15 over the bound view.
        Dispatcher(15, (presenter as SettingsBinding).view).accept(ModelFunction(18, model.navigator).apply(initial))
    }
}
