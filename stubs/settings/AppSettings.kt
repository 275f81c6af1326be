// Stands in for Crashlytics' settings (dispatch5 MultiHandler.parseSettings) and the transform that builds them from
// the cached JSON.
package settings

import org.json.JSONObject
import settingsdata.SettingsSource

class AppSettings(@JvmField val expiresAtMillis: Long, @JvmField val cacheDurationSeconds: Int)

interface SettingsTransform {
    fun buildFromJson(source: SettingsSource, json: JSONObject): AppSettings
}
