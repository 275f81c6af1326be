/*
 * Settings tab action that carries the URL of an email preference center.
 */
package app.settings

data class OpenEmailPreferenceCenter(
    val url: String
) : SettingsTabAction()
