/*
 * Gives the reset dialog four statuses, wraps a status in a view state that the view model accepts
 * as a ResetEvent, and aliases the reset package's outcomes under dialog names.
 */
package ui.dialog

import reset.ResetEvent

/** Where the level-up progress reset stands. */
sealed interface ResetStatus

/**
 * These share names with the reset package's actions but are separate types; the aliases below
 * point at that package's types.
 */
object ResetIdle : ResetStatus

object ResetInProgress : ResetStatus

object ResetCompleted : ResetStatus

object ResetFailed : ResetStatus

/** The reset dialog's state; the view model takes it back as a reset event. */
data class ResetProgressViewState(val status: ResetStatus) : ResetEvent

/** The reset finished (the dialog posts the result and closes), or is still pending. */
typealias ResetFinished = reset.ResetCompleted
typealias ResetPending = reset.ResetIdle

/** Whether the reset dialog shows loading. */
data class ResetLoading(val isLoading: Boolean)

/** Hilt's generated injector of the dialog: it has nothing to inject. */
interface ResetProgressDialogInjector
