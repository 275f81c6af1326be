// Stands in for Compose's lazy-layout prefetch scheduler: its requests, one post for all of them, and the handles.
package layout

import android.view.View

interface PrefetchHandle

class DummyHandle private constructor() : PrefetchHandle {
    companion object {
        @JvmField val INSTANCE = DummyHandle()
    }
}

class PrefetchRequest(val constraints: Long, val index: Int) : PrefetchHandle

class PrefetchScheduler(val view: View) : Runnable {
    val requests = ArrayList<PrefetchHandle>()
    var isScheduled = false

    /**
     * Compose's scheduler carries out the queued prefetches within the frame's time budget; this
     * run drops them all without doing any.
     */
    override fun run() {
        requests.clear()
        isScheduled = false
    }
}
