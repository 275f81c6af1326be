// Stands in for Glide's ArrayPool under a moved name: get a byte array of at least a size, put it back.
package pool

class ByteArrayPool {
    private val free = ArrayDeque<ByteArray>()

    /**
     * The first pooled array is taken and, if too small, dropped for a new one, whereas Glide's
     * LruArrayPool looks through its pool for an array of a fitting size.
     */
    fun get(size: Int, type: Class<ByteArray>): ByteArray = free.removeFirstOrNull()?.takeIf { it.size >= size } ?: ByteArray(size)

    fun put(array: ByteArray) = free.addLast(array)
}
