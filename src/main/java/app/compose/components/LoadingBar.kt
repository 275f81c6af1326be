/*
 * Draws and restarts the LoadingBar composable: one object paints the bar into a DrawScope, the
 * other re-runs LoadingBar with saved arguments.
 */
package app.compose.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import B.l_2

/** Draws the loading bar: a line across the middle, inset at each end by the animated amount (in dp). */
class LoadingBarDrawer(val color: Long, val inset: State<Float>, val kind: Int) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        // The inset is converted with the scope's density; e.g. 10dp at density 2 is 20px, so on a
        // 300px width the line runs from 20 to 280 at half height.
        val start = inset.value.dp.toPx()
        drawLine(
            Color(color.toULong()), Offset(start, size.height / 2), Offset(size.width - start, size.height / 2),
            LinearProgressKt.strokeWidth.dp.toPx(),
        )
    }
}

/** LoadingBar's restart: composes it again with the arguments it resolved. */
class LoadingBarRestart(
    val isLoading: Boolean, val waitingForJobs: Boolean, val modifier: Modifier, val resetOffset: Boolean,
    val staticColor: Long, val offset: l_2, val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The passed flags are ignored; or 1 sets the lowest changed bit, which tells Compose to
     * recompose this call.
     */
    override fun invoke(composer: Composer, ignored: Int) = LinearProgressKt.LoadingBar(
        isLoading, waitingForJobs, modifier, resetOffset, staticColor, offset, composer, updateChangedFlags(changed or 1),
    )
}
