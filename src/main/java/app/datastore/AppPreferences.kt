package app.datastore

import android.content.Context

/**
 * The user's app settings.
 */
class AppPreferences(context: Context) {
    val prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)!!
}
