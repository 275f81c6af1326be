/*
 * Reports an operation's outcome in one of three states, each with an optional message.
 */
package app.navigation

/** Shows an operation's outcome: done, still loading, or failed (with a retry). */
interface Router {
    fun onSuccess(message: String?)
    fun onLoading(message: String?)
    fun onRetry(message: String?)
}
