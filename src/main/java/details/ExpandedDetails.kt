/*
 * A static composable entry point that forwards all its arguments, with the composer and changed
 * flags, to bridge.expandedDetails.
 */
package details

import androidx.compose.runtime.Composer

/** The details under a checked toggle row: three lines of text and an action that hands [extra] to onClick. */
object ExpandedDetails {
    @JvmStatic
    fun Content(
        primary: String, secondary: String, tertiary: String, extra: String, onClick: (Any?) -> Any?, composer: Composer, changed: Int,
    ) = bridge.expandedDetails(primary, secondary, tertiary, extra, onClick, composer, changed)
}
