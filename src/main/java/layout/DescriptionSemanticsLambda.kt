/*
 * Sets an expandable card's read-out description.
 */
package layout

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** The expandable card's semantics ([kind] 9): read out as its label and its description. */
class DescriptionSemanticsLambda(val label: String, val kind: Int, val description: String) : (Any?) -> Any? {
    /**
     * Joins label and description with one space, so "Notes" and "Hidden" are read as "Notes
     * Hidden". The receiver must be a SemanticsPropertyReceiver or the cast throws.
     */
    override fun invoke(receiver: Any?): Any? {
        (receiver as SemanticsPropertyReceiver).contentDescription = "$label $description"
        return Unit
    }
}
