// Stands in for two shrunk classes merged under one name: Compose's FloatSpringSpec settings and Crashlytics'
// settings JSON parser (expires_at).
package parsing

import org.json.JSONObject

class SpringSettingsHelper(val dampingRatio: Float = 1f, val stiffness: Float = 1500f) {
    class Settings(val expiresAt: Long)

    /**
     * Crashlytics bases the default on the settings' cache_duration; here it is always one hour
     * from now.
     */
    fun parse(json: JSONObject) = Settings(json.optLong("expires_at", System.currentTimeMillis() + 3_600_000L))
}
