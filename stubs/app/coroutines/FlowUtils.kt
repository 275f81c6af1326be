// Stands in for kotlinx.coroutines' withTimeoutOrNull as the shrunk code calls it: a zero or negative timeout gives
// null at once, as the real one does.
package app.coroutines

object FlowUtils {
    @JvmStatic
    fun runWithTimeout(timeMillis: Long, block: Any?, frame: SuspendContinuation): Any? =
        if (timeMillis <= 0L) null else (block as? (SuspendContinuation) -> Any?)?.invoke(frame)
}
