// Compose ui-unit and ui-text functions under their shrunk names, in the forms the app's Java code calls: text
// units as their packed Long values, and a font from a resource.
package T3

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

object f_2 {
    /** Font(resId) */
    @JvmStatic
    fun c(resId: Int): Font = Font(resId)

    /** Int.sp */
    @JvmStatic
    fun J(value: Int): Long = value.sp.packedValue

    /** Double.sp */
    @JvmStatic
    fun I(value: Double): Long = value.sp.packedValue

    /** TextUnit(value, type) */
    @JvmStatic
    fun Z(value: Float, type: Long): Long = TextUnit(value, TextUnitType(type)).packedValue
}
