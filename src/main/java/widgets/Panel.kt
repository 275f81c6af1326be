/*
 * Draws a collapsible panel through bridge.panel. The expanded flag is read from PanelState on
 * each call, and the toggle lambda flips it. The open state therefore lives in the PanelState the
 * caller passes in, and it lasts only as long as that object does.
 */
package widgets

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a panel's content is shown; a click on its header flips it. */
class PanelState(expanded: Boolean) {
    /**
     * Backed by mutableStateOf, so Compose observes each flip and draws the panel again with the
     * new value.
     */
    var expanded by mutableStateOf(expanded)
}

/** The colours a panel's body is drawn with. */
data class PanelColors(val content: Long, val background: Long)

/**
 * A panel: a header row of [leading], [label] and [trailing] (a click on it, when [enabled], opens or closes the
 * panel), [content] while open, then [footer].
 */
@Suppress("UNUSED_PARAMETER")
fun Panel(
    enabled: Boolean, value: Int, leading: Function2<*, *, *>, label: ComposableLambda, content: ComposableLambda,
    trailing: Function2<*, *, *>, state: PanelState, footer: Function2<*, *, *>, composer: Composer, changed: Int,
) = bridge.panel(enabled, state.expanded, { state.expanded = !state.expanded }, leading, label, content, trailing, footer, composer, changed)
