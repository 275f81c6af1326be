package app.layout.scope

import android.os.Handler
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import java.util.ArrayList

class ScopeObserver(val scope: LayoutScope) : RememberObserver {
    /**
     * Work from the state holder is routed through mode 0, so it runs on the main thread.
     */
    @Suppress("UNCHECKED_CAST")
    val snapshotState = SnapshotStateObserver(MainThreadInvoker(mode = 0, owner = this) as (() -> Unit) -> Unit)
    var handler: Handler? = null
    var dirty: Boolean = true

    val pending = ArrayList<Any?>()

    val invalidator = MainThreadInvoker(1, this)

    override fun onAbandoned() {}

    /**
     * Forgetting disposes the state; abandoning does nothing.
     */
    override fun onForgotten() {
        // The observer handle is disposed and the state cleared.
        snapshotState.stop()
        snapshotState.clear()
    }

    // Remembering starts observing, so state changes mark the scope dirty.
    override fun onRemembered() = snapshotState.start()
}
