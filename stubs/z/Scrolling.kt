// Stands in for Compose foundation scrolling internals under their shrunk names (app.datastore.ActionDispatcher
// kinds 19, 20 and its last kind).
package z

/** A scroll item handed on by E.n_2. */
class m_2

/** ScrollScope. */
interface s0_2

/** ScrollingLogic: [d] whether the direction is reversed; [a] dispatches a scroll delta and gives what was consumed. */
class L0_2(val d: Boolean, private val scroll: (s0_2, Long, Int) -> Long) {
    fun a(scope: s0_2, delta: Long, source: Int) = scroll(scope, delta, source)
}

/** A pending fling amount [e]. */
class m1_2 {
    var e = 0.0f
}
