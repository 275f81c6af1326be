// Stands in for Compose ui-geometry's Size(width, height): both floats packed in one Long.
package app.packing

object OffsetFactory {
    fun packSize(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
