// Compose's RoundedCornerShape under the name the app's compiled Compose code uses.
package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object Shapes {
    @JvmStatic
    fun rounded(corner: Float) = RoundedCornerShape(corner.dp)
}
