// Stands in for Compose runtime internals under their shrunk names (app.util.SwitchLambda kinds 4-7, 11, 18): the
// frame clock's lock and awaiters (g_2, f_2), a latch's lock and waiters (M_2), the recomposer's lock, close cause
// and state (q0_2), a snapshot observer (u_2).
package V

import java.util.concurrent.atomic.AtomicReference

class f_2(val onFrame: (Long) -> Any?)

class g_2 {
    val H = Any()
    val J = ArrayList<f_2>()
}

class M_2 {
    val c = Any()
    var d: MutableList<Any?> = ArrayList()
    var isOpen = false

    /** openLatch: lets the waiters go. */
    fun f() {
        synchronized(c) {
            isOpen = true
            // Clears the waiters without resuming them, unlike Compose's Latch, which resumes each
            // waiting continuation first.
            d.clear()
        }
    }
}

class q0_2 {
    val b = Any()
    var d: Throwable? = null
    val r = StateRef()

    class StateRef {
        val value = AtomicReference<Any?>(null)

        /** compareAndSet */
        fun l(expect: Any?, update: Any?) = value.compareAndSet(expect, update)
    }
}

class u_2 {
    val reads = HashSet<Any?>()

    fun y(value: Any?) {
        reads.add(value)
    }
}
