// Compose foundation-layout's arrangement, Box and Column measure policies and ColumnScope under the names the
// app's compiled Compose code uses; the remembered policies go through the Compose bridge.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy

object Arrangements {
    @JvmField val top: Arrangement.Vertical = Arrangement.Top
}

object BoxLayout {
    @JvmStatic
    fun measurePolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer) =
        bridge.boxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

object ColumnLayout {
    @JvmStatic
    fun measurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        bridge.columnMeasurePolicy(arrangement, alignment, composer, 0)
}

object Layouts {
    /** The modifier's materializer (ui's materializerOf). */
    @JvmStatic
    fun materializerOf(modifier: androidx.compose.ui.Modifier): Any = androidx.compose.ui.layout.materializerOf(modifier)

    /** MultiMeasureLayout(modifier, content, measurePolicy) */
    @JvmStatic
    fun multiMeasureLayout(modifier: androidx.compose.ui.Modifier, content: Any, measurePolicy: MeasurePolicy, composer: Composer, changed: Int) =
        bridge.multiMeasureLayout(modifier, content, measurePolicy, composer, changed)
}
