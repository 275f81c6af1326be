// Stands in for Compose ui-geometry's Offset under its shrunk name: [a] the packed x and y; [h] scales one.
package n0

class c_2(val a: Long) {
    companion object {
        /** Offset.times(factor): both packed Float halves scaled. */
        @JvmStatic
        fun h(factor: Float, packed: Long): Long {
            val x = Float.fromBits((packed ushr 32).toInt()) * factor
            val y = Float.fromBits(packed.toInt()) * factor
            return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
        }
    }
}
