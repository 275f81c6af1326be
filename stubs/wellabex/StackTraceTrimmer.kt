// Stands in for the crash reporter's stack-trace trimming strategy that the shrinker moved into this package.
package wellabex

interface StackTraceTrimmer {
    fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement>
}
