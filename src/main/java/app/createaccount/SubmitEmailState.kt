/*
 * Declares the email submission's idle, existing-account and completed states in one sealed
 * hierarchy.
 */
package app.createaccount

/** Where the email submission stands; SubmitEmailError and SubmitEmailSuccess are the other two. */
sealed class SubmitEmailState

/**
 * No submission has been made yet.
 */
object SubmitEmailIdle : SubmitEmailState()

/** The email already has an account. */
object SubmitEmailNone : SubmitEmailState()

/** The account step finished with [result] (an app.account result). */
data class SubmitEmailComplete(val result: Any) : SubmitEmailState()
