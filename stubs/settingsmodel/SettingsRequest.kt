// Stands in for Crashlytics' SettingsRequest: the installation whose settings are asked for.
package settingsmodel

class SettingsRequest(val instanceId: String)
