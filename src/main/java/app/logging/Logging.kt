/*
 * Status types: each LogEntry pairs a stage with an optional message for a DestinationFactory.
 */
package app.logging

/** How far an operation got. */
enum class StatusKind { OK, IN_PROGRESS, FAILED }

/** An operation's status with its message. */
data class LogEntry(val code: StatusKind, val message: String?)

/** Takes the statuses of an operation. */
interface DestinationFactory {
    fun dispatchStatus(status: LogEntry)
}
