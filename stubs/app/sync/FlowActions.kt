// Stands in for kotlinx.coroutines' flow-abort internals under moved names: the exception that stops a collection
// (AbortException, with the collector that owns it), the collecting action (ExecuteAction), its callback and the
// flag callback a collector is built with.
package app.sync

import java.util.concurrent.CancellationException

class AbortException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

fun interface RequestCallback {
    suspend fun emit(index: Int)
}

class ExecuteAction(val owner: Any, val index: Int, val callback: RequestCallback, val continuation: Any?) {
    suspend fun run() = callback.emit(index)
}

class FlagCallback(val owner: Any, val flag: Boolean)
