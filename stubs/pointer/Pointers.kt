// Stands in for Compose ui's pointer input types that the change producer (dispatch5 MultiHandler.produce) reads: a
// raw pointer entry, the record kept of a pointer that is down, the change made of both, and the position source.
package pointer

class RawEntry(
    @JvmField val id: Long, @JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val position: Long,
    @JvmField val down: Boolean, @JvmField val pressure: Float, @JvmField val type: Int, @JvmField val historical: List<*>,
    @JvmField val scrollDelta: Long, @JvmField val originalPosition: Long
)

class Record(@JvmField val uptime: Long, @JvmField val positionOnScreen: Long, @JvmField val down: Boolean)

data class Snapshot(
    val id: Long, val uptime: Long, val position: Long, val down: Boolean, val pressure: Float, val previousUptime: Long,
    val previousPosition: Long, val previousDown: Boolean, val type: Int, val historical: List<*>, val scrollDelta: Long,
    val originalPosition: Long
)

interface TimeProvider
