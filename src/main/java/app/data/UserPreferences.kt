/*
 * Keeps one flag in SharedPreferences: false until set; apply writes to disk in the background.
 */
package app.data

import android.content.SharedPreferences

/** The user's one-time notices, kept in the app's preferences. */
class UserPreferences(val prefs: SharedPreferences) {
    fun hasShownExamDatePassed(): Boolean = prefs.getBoolean("HasShownExamDatePassed", false)

    fun setExamDatePassedShown(shown: Boolean) = prefs.edit().putBoolean("HasShownExamDatePassed", shown).apply()
}
