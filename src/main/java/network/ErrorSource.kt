/*
 * Maps failures to the errors shown to users.
 */
package network

/** Turns a failure into the error that the user is shown. */
fun interface ErrorSource {
    /**
     * May return null.
     */
    fun map(error: Throwable): Throwable?
}
