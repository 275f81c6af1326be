// Stands in for Crashlytics' SettingsController: what a settings fetch reads and where the result goes.
package settings

import android.util.Log
import org.json.JSONObject

class SettingsController(
    @JvmField val spiCall: Any?,
    @JvmField val request: Any?,
    @JvmField val parser: Any?,
    @JvmField val cacheFile: Any?,
    @JvmField val context: Any?,
    @JvmField val settings: Any?,
    @JvmField val pendingSettings: Any?,
) {
    companion object {
        @JvmStatic
        fun logSettings(json: JSONObject, message: String) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) Log.d("FirebaseCrashlytics", message + json)
        }
    }
}
