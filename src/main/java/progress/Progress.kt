package progress

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import app.util.SimpleDialogUtil

/** A stat line: its text and what a screen reader says for it. */
data class StatText(val text: String, val description: String)

/** What the progress header shows; colors are theme attributes, sizes dimension resources. */
data class ProgressDisplay(
    val iconRes: Int,
    val barColor: Int,
    val percent: String,
    val title: String,
    val subtitle: String,
    val subtitleColor: Int,
    val badgeSizeRes: Int,
    val badgeConstraint: String,
    val gaugeStart: Float,
    val gaugeValue: Float,
    val gaugeEnd: Float,
    val dotPercentage: Float,
    val gaugeColor: Int,
    val gaugeTrackColor: Int,
    val primaryStat: StatText,
    val secondaryStat: StatText,
)

data class ProgressState(val display: ProgressDisplay, val items: List<Any>)

sealed interface ProgressAction

data class OpenTarget(val target: Any) : ProgressAction

object ShowResetDialog : ProgressAction

interface ProgressNavigator {
    fun navigate(target: Any)
}

class ProgressActionHandler(val navigator: ProgressNavigator, val dialogs: SimpleDialogUtil, val context: Context)

abstract class ProgressFragment : Fragment() {
    var binding: Any? = null
    abstract val adapter: ListAdapter<Any, *>
}
