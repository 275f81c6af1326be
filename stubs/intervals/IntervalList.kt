// Stands in for Compose's lazy-layout IntervalList: intervals by start index.
package intervals

class Interval(val startIndex: Int, val size: Int, val value: Any?)

class IntervalList(private val intervals: List<Interval>) {
    val size: Int get() = intervals.sumOf { it.size }

    /**
     * An index past the end gives the last interval, where Compose's IntervalList throws
     * IndexOutOfBoundsException.
     */
    fun get(index: Int): Interval = intervals.last { it.startIndex <= index }
}
