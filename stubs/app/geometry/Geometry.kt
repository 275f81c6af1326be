// Stand in for Compose ui-geometry's packed Offset and Size (two floats in one Long) under the shrinker's names.
package app.geometry

object OffsetUtils {
    fun x(packed: Long) = Float.fromBits((packed shr 32).toInt())
    fun y(packed: Long) = Float.fromBits(packed.toInt())
}

object SizeUtils {
    fun width(packed: Long) = OffsetUtils.x(packed)
    fun height(packed: Long) = OffsetUtils.y(packed)
}
