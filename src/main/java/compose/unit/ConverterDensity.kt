/*
 * Implements Compose's Density with an explicit FontScaleConverter, so conversions between Dp and
 * TextUnit in both directions go through that converter. equals and hashCode cover all three
 * constructor values.
 */
package compose.unit

import app.dispatch4.Helpers
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnit as textUnitOf
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

class ConverterDensity(
    override val density: Float,
    override val fontScale: Float,
    val converter: FontScaleConverter,
) : Density {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConverterDensity) return false
        // Float.compareTo treats NaN as equal to itself and tells -0.0 from 0.0, unlike ==, so two
        // instances holding NaN still compare equal.
        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false
        if (converter != other.converter) return false
        return true
    }

    override fun hashCode(): Int =
        Helpers.mixFloatHash(density.hashCode() * 31, fontScale, 31) + converter.hashCode()

    override fun toString(): String {
        return "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
    }

    override fun Dp.toSp(): TextUnit {
        // Tags the result with the only type TextUnit.toDp accepts, so a round trip succeeds.
        return textUnitOf(converter.convertDpToSp(value), TextUnitType(4294967296L))
    }

    override fun TextUnit.toDp(): Dp {
        return when (type) {
            // Only the unit type that toSp produces is accepted; any other type throws
            // IllegalStateException via error(). The converter's result becomes the Dp directly,
            // and density is not applied.
            TextUnitType(4294967296L) -> Dp(converter.convertSpToDp(value))
            else -> error("Only Sp can convert to Px")
        }
    }
}
