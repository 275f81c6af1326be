// Compose foundation-layout's arrangements and Box/Column measure policies under the names the app's compiled
// Compose code uses; the remembered policies go through the Compose bridge.
package measure

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
}

object BoxPolicies {
    @JvmStatic
    fun boxPolicy(alignment: Alignment, propagateMinConstraints: Boolean, composer: Composer) =
        bridge.boxMeasurePolicy(alignment, propagateMinConstraints, composer, 0)
}

object ColumnPolicies {
    @JvmStatic
    fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        bridge.columnMeasurePolicy(arrangement, alignment, composer, 0)
}
