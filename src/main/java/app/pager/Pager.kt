/*
 * A base fragment for paging screens, plus the types it passes around: its last-page state and a
 * handler for item states.
 */
package app.pager

import androidx.recyclerview.widget.RecyclerView
import items.ItemState

/** A screen that pages through its items. */
abstract class PagerHolder : androidx.fragment.app.Fragment() {
    /**
     * The binding is untyped, so subclasses cast it to their own binding.
     */
    var binding: Any? = null

    abstract fun pagerAdapter(): RecyclerView.Adapter<*>
}

/** Whether the pager is on its last page. */
data class HasNextState(val isLast: Boolean)

/** Takes each new state of the items. */
interface ItemHandler {
    fun handle(state: ItemState)
}
