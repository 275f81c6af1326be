// Stands in for Compose animation-core internals under their shrunk names, with only the members the tree reads
// (app.datastore.ActionDispatcher's library kinds 8-13, LinearProgressKt): converters, AnimationScope, Transition and
// its segments, and tween.
package x

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** TwoWayConverter: [a] to the vector, [b] back from it. */
class n0_2<T, V>(val a: (T) -> V, val b: (V) -> T)

/** The Float VectorConverter. */
object o0_2 {
    /**
     * Identity here; Compose's Float converter wraps values in AnimationVector1D and unwraps them.
     */
    @JvmField
    val a = n0_2<Float, Float>({ it }, { it })
}

/** AnimationScope: [e] the current value, [f] the current velocity vector. */
class k<T, V>(val e: State<T>, val f: V)

/** Transition.Segment: [a] the initial state, [c] the target state. */
interface e0<S> {
    fun a(): S
    fun c(): S
}

/** FiniteAnimationSpec. */

object d_2 {
    /** tween(durationMillis, delayMillis, easing); mask bit 2 leaves the easing at its default. */
    @JvmStatic
    fun s(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): AnimationSpec<Float> =
        tween(durationMillis, delayMillis, if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing)
}

/** Transition: [i] its child transitions, [h] its animations; [c] adds an animation. */
class j0_2<S> {
    val i = mutableListOf<Any?>()
    val h = mutableListOf<Any?>()

    fun c(animation: Any?) = h.add(animation)
}

/** A transition's animation-state holder: [a] its transition, [b] whether it is running. */
class K_2(val a: j0_2<*>, val b: MutableState<Boolean>)

/** Transition.TransitionAnimationState. */
class G_2<T, V>

/** Transition.DeferredAnimation. */
class d0_2<T, V>

/** Transition.TransitionAnimationState as a child animation. */
class g0_2<T, V>
