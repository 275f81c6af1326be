// Compose foundation-layout's arrangement, Box and Column measure policies and ColumnScope under the names the
// app's compiled Compose code uses; the remembered policies go through the Compose bridge.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

typealias ColumnReceiver = androidx.compose.foundation.layout.ColumnScope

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
