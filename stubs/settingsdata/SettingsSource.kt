// Stands in for Crashlytics' CurrentTimeProvider, which dates the settings.
package settingsdata

interface SettingsSource {
    fun currentTimeMillis(): Long
}
