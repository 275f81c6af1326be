/*
 * Sends the user id and recorded errors to the FirebaseCrashlytics singleton.
 */
package app.analytics2

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports to Crashlytics: each non-null map entry becomes a custom key of the recorded error.
 */
class CrashlyticsWrapper {
    fun setUserId(userId: String) {
        FirebaseCrashlytics.getInstance().setUserId(userId)
    }

    /**
     * Keys are set before recordException so the recorded error carries them; a null value skips
     * its key and leaves any earlier value for that key in place.
     */
    fun logError(keys: Map<String, String?>, e: Throwable) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        keys.forEach { (key, value) -> if (value != null) crashlytics.setCustomKey(key, value) }
        crashlytics.recordException(e)
    }
}
