// Stands in for the shrunk name of kotlin.coroutines.Continuation.
package Y3

typealias k = kotlin.coroutines.Continuation<Any?>
