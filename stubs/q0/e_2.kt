// Stands in for Compose's DrawScope.drawPath$default under its shrunk name; the stand-in scope has no canvas, so it
// only hands the path and brush to the scope if it can draw them.
package q0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Path

object e_2 {
    /**
     * Style and mask are ignored here, whereas Compose's drawPath draws a Stroke style as an
     * outline and applies the defaults the mask selects.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun t0(scope: D0.I_2, path: Path, brush: Brush, alpha: Float, style: Any?, mask: Int) {
        (scope as? PathDrawer)?.drawPath(path, brush, alpha)
    }

    interface PathDrawer {
        fun drawPath(path: Path, brush: Brush, alpha: Float)
    }
}
