package actions

import android.view.View
import appsettings.DisplayMode
import com.cyriro.android.settings.apppreferences.AppPreferencesFragment
import com.cyriro.android.settings.apppreferences.R
import io.reactivex.rxjava3.functions.Consumer
import preferences.AppPreferencesModel
import utils.DeviceThemeUtil

/**
 * The preferences screen's consumers; `kind` picks one. 18: a chosen display mode is applied at once.
 * 17: the screen shows the submit-answers group and enables reset as the update says (the body of
 * app.launch.support.ActionDispatcher kind 17, which is not in the build yet: hand on to it when it is).
 */
class ActionConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 18) return (target as DeviceThemeUtil).apply(value as DisplayMode)
        val model = value as AppPreferencesModel
        val binding = (target as AppPreferencesFragment).binding!!
        binding.submitAnswersDescription.visibility = if (model.showSubmitAnswers) View.VISIBLE else View.GONE
        binding.submitAnswersRadioGroup.visibility = if (model.showSubmitAnswers) View.VISIBLE else View.GONE
        binding.toolbar.menu.findItem(R.id.reset).isEnabled = model.resetEnabled
    }
}
