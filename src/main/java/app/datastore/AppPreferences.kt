/*
 * Reads three display settings from the AppPreferences SharedPreferences file as enum ordinals;
 * set writes any enum under its simple class name.
 */
package app.datastore

import android.content.Context
import appsettings.DisplayMode
import appsettings.ShowAnswersMode
import appsettings.SubjectOrder
import appsettings.SubmitAnswersMode

/**
 * The user's app settings. The preferences screen's choices are kept as their ordinals, under their type's name.
 */
class AppPreferences(context: Context) {
    val prefs = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)!!

    /**
     * Key names must match the enum classes' simple names that set uses; e.g. a stored 2 gives the
     * third value, and no entry gives the first.
     */
    fun getShowAnswersMode() = ShowAnswersMode.values()[prefs.getInt("ShowAnswersMode", 0)]

    fun getSubmitAnswersMode() = SubmitAnswersMode.values()[prefs.getInt("SubmitAnswersMode", 0)]

    fun getDisplayMode() = DisplayMode.values()[prefs.getInt("DisplayMode", 0)]

    /** Keeps [value] under its type's name. */
    fun set(value: Enum<*>) = prefs.edit().putInt(value.javaClass.simpleName, value.ordinal).apply()
}
