// Compose foundation-layout's size modifiers under their shrunk holder name, in the forms the app's compiled
// Compose code calls (sizes in dp as Float, $default masks).
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object d_2 {
    /** height */
    @JvmStatic
    fun g(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

    /** wrapContentWidth(align); mask bit 0 leaves align at its default, bit 1 unbounded at false. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun o(modifier: Modifier, align: Alignment.Horizontal?, mask: Int): Modifier =
        modifier.wrapContentWidth(if (mask and 1 != 0 || align == null) Alignment.CenterHorizontally else align)
}
