package app.layout.scope

import app.layout.core.Snapshot
import kotlin.jvm.internal.Lambda

/**
 * Creates a new [Snapshot] with default bounds for each invocation.
 */
object InitialStateFactory : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        // Each call returns a new instance with range 0 to Int.MAX_VALUE and value 0; initial
        // points at the shared EMPTY.
        val empty = Snapshot.EMPTY
        val snapshot = Snapshot()
        snapshot.min = 0
        snapshot.max = Int.MAX_VALUE
        snapshot.value = 0
        snapshot.initial = empty
        snapshot.enabled = true
        return snapshot
    }
}
