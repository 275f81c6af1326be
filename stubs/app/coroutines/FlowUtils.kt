// Stands in for the kotlinx.coroutines flow-collecting helper (runBlock) that runs an action until it aborts.
package app.coroutines

import app.sync.ExecuteAction

object FlowUtils {
    suspend fun runBlock(action: ExecuteAction) = action.run()
}
