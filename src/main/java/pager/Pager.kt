/*
 * Models a pager: its state, the events that each change one part of it, and the fragment that
 * supplies its adapter.
 */
package pager

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** How the pager shows its pages; DefaultDisplayMode is the mode a page change returns to. */
interface DisplayMode

/**
 * A single object, so checking for the default mode is an identity check.
 */
object DefaultDisplayMode : DisplayMode

/**
 * Each of the four event types below carries a new value for one field.
 */
data class PagerState(val position: Int, val displayMode: DisplayMode, val content: Any?, val overlayVisible: Boolean)

sealed interface PagerEvent

data class PageChanged(val position: Int) : PagerEvent

data class ContentChanged(val content: Any?) : PagerEvent

data class OverlayToggled(val visible: Boolean) : PagerEvent

data class DisplayModeChanged(val mode: DisplayMode) : PagerEvent

/** An adapter position with that position's view type. */
data class PageItemType(val index: Int, val viewType: Int)

abstract class PagerFragment : Fragment() {
    /**
     * Each subclass supplies the adapter the pager shows.
     */
    abstract fun listAdapter(): RecyclerView.Adapter<*>
}
