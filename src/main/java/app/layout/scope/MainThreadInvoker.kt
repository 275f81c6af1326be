package app.layout.scope

import android.os.Handler
import android.os.Looper
import app.ui.node.ActionRunnable
import kotlin.jvm.internal.Lambda

/**
 * Mode 0 runs the given block on the main thread; any other mode marks the owner as dirty.
 */
class MainThreadInvoker(val mode: Int, val owner: ScopeObserver) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(o: Any?): Unit = when (mode) {
        0 -> {
            val block = o as Function0<*>
            // Runs the block inline when already on the main looper. Otherwise it is posted to a
            // main-looper Handler, created once and cached on the owner.
            if ((Looper.myLooper() ?: null)
                == (Looper.getMainLooper() ?: null)
            ) block.invoke() else {
                val mh = owner.handler ?: Handler(Looper.getMainLooper()!!).also { owner.handler = it }
                mh.post(ActionRunnable(block, 4))
            }.let { }
        }

        else -> {
            owner.dirty = true
        }
    }
}
