// Compose foundation-layout's arrangement and Column measure policy under the names the question row uses.
package arrangement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment

object Arrangements {
    @JvmField val TOP: Arrangement.Vertical = Arrangement.Top
}

object ColumnPolicies {
    @JvmStatic
    fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer) =
        bridge.columnMeasurePolicy(arrangement, alignment, composer, 0)
}
