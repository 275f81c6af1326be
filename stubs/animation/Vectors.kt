// Compose animation-core under the shrunk code's names: AnimationVector and VectorizedFiniteAnimationSpec.
package animation

import androidx.compose.animation.core.AnimationVector

/**
 * Unlike Compose's spec, isInfinite and getEndVelocity have no default bodies here.
 */
interface VectorSpec {
    fun isInfinite(): Boolean
    fun getDurationNanos(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): Long
    fun getValueFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector
    fun getVelocityFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector
    fun getEndVelocity(start: AnimationVector, end: AnimationVector, velocity: AnimationVector): AnimationVector
}
