/*
 * Keeps one flag in a private onboarding preferences file; it reads false until set and is written
 * asynchronously by apply.
 */
package app.datastore

import android.content.Context

/** Onboarding progress kept across launches. */
class OnboardingStore(context: Context) {
    private val prefs = context.getSharedPreferences("onboarding", Context.MODE_PRIVATE)

    var accountCreated: Boolean
        get() = prefs.getBoolean("accountCreated", false)
        set(value) = prefs.edit().putBoolean("accountCreated", value).apply()
}
