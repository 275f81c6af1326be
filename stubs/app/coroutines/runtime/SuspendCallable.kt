// Stands in for the stdlib's suspend Function1 as the shrunk code declares it.
package app.coroutines.runtime

interface SuspendCallable {
    suspend fun invoke(value: Any?): Any?
}
