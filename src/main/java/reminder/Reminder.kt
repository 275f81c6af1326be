/*
 * Names the actions the reminder editor can take: pick a time, pick an option, or one of the two
 * navigation values. It also names the two collaborators the presenter works through: a host that
 * owns the picker now showing, and a handler that receives a picked option.
 */
package reminder

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.google.android.material.timepicker.MaterialTimePicker
import java.time.LocalTime

/** Something the reminder editor is to do. */
interface ScreenAction

/** Pick the reminder's [time]. */
data class SelectTimeAction(val time: LocalTime) : ScreenAction

/** Pick one of the reminder's options. */
data class SelectOptionAction(val option: Any) : ScreenAction

/**
 * FINISH and IDLE are the only navigation actions; as enum constants, each is one shared value.
 */
enum class NavigationAction : ScreenAction { FINISH, IDLE }

/** Shows the reminder's time picker: the one showing ([dialog]) and how a new one reports the time. */
interface TimePickerHost {
    var dialog: MaterialTimePicker?
    val fragmentManager: FragmentManager
    fun attachListeners(picker: MaterialTimePicker)
}

/** Takes the option the user picked. */
fun interface OptionHandler {
    fun select(option: Any)
}

/** The reminder editor's presenter. */
class ScreenPresenter(
    val timePicker: TimePickerHost,
    val optionHandler: OptionHandler,
    val rootView: View,
    val activity: Activity,
)
