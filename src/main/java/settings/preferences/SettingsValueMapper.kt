/*
 * Supplies the map and filter functions for the settings streams as shared instances of one class,
 * with kind choosing the behavior in apply. Radio-group checked ids become enum values, those
 * values become setter objects, and a menu item becomes Dispatchers.INSTANCE. test ignores kind
 * and passes only menu items whose id is R.id.reset.
 */
package settings.preferences

import android.view.MenuItem
import appsettings.DisplayMode
import appsettings.ShowAnswersMode
import appsettings.SubjectOrder
import appsettings.SubmitAnswersMode
import tb.Dispatchers
import com.cyriro.android.settings.apppreferences.R
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

/**
 * kind is fixed per instance. apply handles 0 and 2 to 8 explicitly and sends every other kind to
 * the last branch.
 */
class SettingsValueMapper(val kind: Int) : Function<Any, Any>, Predicate<Any> {
    companion object {
        val themeModeMapper = SettingsValueMapper(0)
        val menuItemPredicate = SettingsValueMapper(1)
        val menuItemAction = SettingsValueMapper(2)
        val showAnswersMapper = SettingsValueMapper(3)
        val subjectOrderMapper = SettingsValueMapper(4)
        val submitAnswersMapper = SettingsValueMapper(5)
        val themeModeFactory = SettingsValueMapper(6)
        val showAnswersFactory = SettingsValueMapper(7)
        val subjectOrderFactory = SettingsValueMapper(8)
        val submitAnswersFactory = SettingsValueMapper(9)
    }

    override fun test(o: Any): Boolean {
        // A non-MenuItem argument throws ClassCastException.
        val it = o as MenuItem
        return it.itemId == R.id.reset
    }

    override fun apply(t: Any): Any {
        when (this.kind) {
            0 -> {
                // Example: a group reporting R.id.darkMode yields DisplayMode.DARK_MODE, while any
                // id not listed throws IllegalArgumentException naming the group.
                val checkedId = (t as Number).toInt()
                return when (checkedId) {
                    R.id.autoMode -> DisplayMode.AUTO
                    R.id.darkMode -> DisplayMode.DARK_MODE
                    R.id.lightMode -> DisplayMode.LIGHT_MODE
                    else -> throw IllegalArgumentException("Invalid ID for displayPreferenceRadioGroup: $checkedId")
                }
            }

            2 -> {
                // The item is cast but not read, so every click that passes the filter maps to the
                // same Dispatchers.INSTANCE value.
                val it = t as MenuItem
                return Dispatchers.INSTANCE
            }

            3 -> {
                val checkedId = (t as Number).toInt()
                return when (checkedId) {
                    // The fully qualified R here is the same class as the imported R.
                    com.cyriro.android.settings.apppreferences.R.id.asIGo -> ShowAnswersMode.AS_I_GO
                    com.cyriro.android.settings.apppreferences.R.id.atTheEnd -> ShowAnswersMode.AT_THE_END
                    else -> throw IllegalArgumentException("Invalid ID for showAnswersRadioGroup: $checkedId")
                }
            }

            4 -> {
                val checkedId = (t as Number).toInt()
                return when (checkedId) {
                    com.cyriro.android.settings.apppreferences.R.id.alphabetical -> SubjectOrder.ALPHABETICAL
                    com.cyriro.android.settings.apppreferences.R.id.highestToLowestScore -> SubjectOrder.HIGHEST_TO_LOWEST_SCORE
                    com.cyriro.android.settings.apppreferences.R.id.lowestToHighestScore -> SubjectOrder.LOWEST_TO_HIGHEST_SCORE
                    else -> throw IllegalArgumentException("Invalid ID for subjectOrderRadioGroup: $checkedId")
                }
            }

            5 -> {
                val checkedId = (t as Number).toInt()
                return when (checkedId) {
                    com.cyriro.android.settings.apppreferences.R.id.automatic -> SubmitAnswersMode.AUTOMATIC
                    com.cyriro.android.settings.apppreferences.R.id.manual -> SubmitAnswersMode.MANUAL
                    else -> throw IllegalArgumentException("Invalid ID for submitAnswersRadioGroup: $checkedId")
                }
            }

            6 -> {
                // Kinds 6 to 9 wrap the value in a new setter object each time. The cast throws
                // ClassCastException if values of a different enum arrive.
                return ThemeModeSetter(t as DisplayMode)
            }

            7 -> {
                return ShowAnswersSetter(t as ShowAnswersMode)
            }

            8 -> {
                return SubjectOrderSetter(t as SubjectOrder)
            }

            else -> {
                // Reached by kind 9 and by any kind without its own branch.
                return SubmitAnswersSetter(t as SubmitAnswersMode)
            }
        }
    }
}
