/*
 * Declares what the dashboard shows, the action type it sends, and a fragment holding its list
 * adapter and a header binding.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import databinding.DashboardHeaderBinding

/** What the dashboard header and its list show. */
data class DashboardState(
    val label: String,
    val title: String,
    val titleMaxLines: Int,
    val detail: String,
    val headerVisibility: Int,
    val headerItem: Any?,
    val summaryItem: Any?,
    val items: List<Any>,
    val footerItem: Any?,
)

/** Something the user did on the dashboard. */
interface DashboardAction

/** The dashboard's view model: takes the user's actions. */
interface DashboardViewModel {
    /**
     * Every user action goes through this one entry point.
     */
    fun onAction(action: DashboardAction)
}

/** The dashboard screen: its header [binding] and the [adapter] of its list. */
class DashboardFragment(val adapter: ListAdapter<Any, *>) : Fragment() {
    /**
     * Null until a header binding is assigned.
     */
    var binding: DashboardHeaderBinding? = null
}
