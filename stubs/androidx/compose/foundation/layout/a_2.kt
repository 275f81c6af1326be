// Compose foundation-layout's padding and offset modifiers under their shrunk holder name (dp as Float; a set
// bit of the mask leaves that side at 0).
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object a_2 {
    /** padding(start, top, end, bottom) with the sides the mask marks left at 0. */
    @JvmStatic
    fun l(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        (if (mask and 1 != 0) 0f else start).dp, (if (mask and 2 != 0) 0f else top).dp,
        (if (mask and 4 != 0) 0f else end).dp, (if (mask and 8 != 0) 0f else bottom).dp,
    )

    /** offset(x, y) with the coordinates the mask marks left at 0. */
    @JvmStatic
    fun f(modifier: Modifier, x: Float, y: Float, mask: Int): Modifier =
        modifier.offset((if (mask and 1 != 0) 0f else x).dp, (if (mask and 2 != 0) 0f else y).dp)
}

/** BoxScope's instance. */
object b_2 {
    @JvmField val a: BoxScope = BoxScopeInstance
}
