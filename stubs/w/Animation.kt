// Stands in for Compose animation internals under their shrunk names, with only the members the tree reads
// (app.datastore.ActionDispatcher kinds 7 and 8): AnimatedContent's size transform, its scope and a child's offset.
package w

import androidx.compose.runtime.State

/** AnimatedContentTransitionScope: [e] the target sizes by state. */
class m_2<S>(val e: Map<Any?, Any?>)

/** AnimatedContent's content-transform holder: [H] the current SizeTransform. */
class k(val H: State<S_2?>)

/** SizeTransform: [b] gives the animation spec from the initial and target size. */
class S_2(val b: (Any?, Any?) -> Any?)

/** A child's placement: c.e() is its z offset. */
class w_2(val c: Offset) {
    class Offset(private val value: Int) {
        fun e() = value
    }
}
