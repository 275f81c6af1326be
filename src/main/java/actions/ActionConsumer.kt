/*
 * Routes a preference update by [kind]: one kind switches the app's display mode at once, and
 * every other kind is handed to an ActionDispatcher.
 */
package actions

import app.launch.support.ActionDispatcher
import appsettings.DisplayMode
import io.reactivex.rxjava3.functions.Consumer
import utils.DeviceThemeUtil

/**
 * The preferences screen's consumers; `kind` picks one. 18: a chosen display mode is applied at once.
 * 17: the screen shows the submit-answers group and enables reset as the update says (ActionDispatcher kind 17).
 */
class ActionConsumer(val kind: Int, val target: Any) : Consumer<Any> {
    override fun accept(value: Any) {
        // Only kind 18 reaches DeviceThemeUtil; any other kind, not just 17, builds a new
        // ActionDispatcher(17, target) for each value and passes the value on.
        if (kind == 18) (target as DeviceThemeUtil).apply(value as DisplayMode) else ActionDispatcher(17, target).accept(value)
    }
}
