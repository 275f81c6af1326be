// Stand in for Crashlytics' settings transforms: version 3's reads cache_duration, the default one keeps an hour.
package settingstransform

import org.json.JSONObject
import settings.AppSettings
import settings.SettingsTransform
import settingsdata.SettingsSource

class DefaultSettingsTransform : SettingsTransform {
    override fun buildFromJson(source: SettingsSource, json: JSONObject) =
        AppSettings(source.currentTimeMillis() + 3600_000L, 3600)
}

class V3SettingsTransform : SettingsTransform {
    override fun buildFromJson(source: SettingsSource, json: JSONObject): AppSettings {
        val seconds = json.optInt("cache_duration", 3600)
        return AppSettings(json.optLong("expires_at", source.currentTimeMillis() + seconds * 1000L), seconds)
    }
}
