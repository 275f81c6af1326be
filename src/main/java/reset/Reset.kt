/*
 * Defines the reset dialog's two outcomes and the event type that its view model handles through
 * ResetEventHandler.
 */
package reset

/** What the reset-progress dialog shows: idle, or the reset finished (success or not). */
sealed interface ResetAction

object ResetIdle : ResetAction

data class ResetCompleted(val success: Boolean) : ResetAction

/** An event of the reset-progress dialog for its view model. */
interface ResetEvent

interface ResetEventHandler {
    fun handle(event: ResetEvent)
}
