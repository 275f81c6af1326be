// Stands in for shrunk RxJava and use-case helpers (app.launch.support.ActionDispatcher): a callable over a source
// function (SourceCallable) and a pair of dependencies (DependencyHolder).
package builders

import java.util.concurrent.Callable

class SourceCallable(@Suppress("UNUSED_PARAMETER") kind: Int, private val source: () -> Any) : Callable<Any> {
    override fun call() = source()
}

class DependencyHolder(val first: Any?, val second: Any?)
