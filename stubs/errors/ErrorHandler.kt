// Stands in for a shrunk library error callback.
package errors

interface ErrorHandler {
    fun onError(error: Throwable)
}
