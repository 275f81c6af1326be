// Stands in for the kotlinx.coroutines flow-collecting helper (runBlock) that runs an action until it aborts, and for
// withTimeoutOrNull as the shrunk code calls it (runWithTimeout): a zero or negative timeout gives null at once, as the
// real one does.
package app.coroutines

import app.sync.ExecuteAction

object FlowUtils {
    suspend fun runBlock(action: ExecuteAction) = action.run()

    /**
     * Unlike withTimeoutOrNull, a positive timeout never expires here: the block just runs to its
     * end.
     */
    @JvmStatic
    fun runWithTimeout(timeMillis: Long, block: Any?, frame: SuspendContinuation): Any? =
        if (timeMillis <= 0L) null else (block as? (SuspendContinuation) -> Any?)?.invoke(frame)
}
