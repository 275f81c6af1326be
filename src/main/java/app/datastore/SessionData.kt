/*
 * Opens the private SessionData preferences file and exposes it for callers to read and edit.
 */
package app.datastore

import android.content.Context

class SessionData(context: Context) {
    val prefs = context.getSharedPreferences("SessionData", Context.MODE_PRIVATE)!!
}
