// Stands in for the crash reporter's middle-out stack-trace trimmer: keeps the first and last elements up to maxSize.
package traces

class MiddleOutTrimmer {
    /**
     * Starts at 0, so until it is set, every non-empty trace trims to empty.
     */
    var maxSize = 0

    fun trim(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        if (elements.size <= maxSize) return elements
        val head = maxSize / 2
        return elements.copyOfRange(0, head) + elements.copyOfRange(elements.size - (maxSize - head), elements.size)
    }
}
