/*
 * Maps each DisplayMode onto AppCompatDelegate's default night mode, with AUTO following the
 * system setting. The when is an expression, so a new DisplayMode value won't compile until it is
 * mapped here.
 */
package utils

import androidx.appcompat.app.AppCompatDelegate
import appsettings.DisplayMode

/** Applies the chosen display mode to the app's activities. */
class DeviceThemeUtil {
    fun apply(mode: DisplayMode) = AppCompatDelegate.setDefaultNightMode(
        when (mode) {
            DisplayMode.AUTO -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            DisplayMode.DARK_MODE -> AppCompatDelegate.MODE_NIGHT_YES
            DisplayMode.LIGHT_MODE -> AppCompatDelegate.MODE_NIGHT_NO
        }
    )
}
