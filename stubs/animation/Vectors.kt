// Compose animation-core under the shrunk code's names: AnimationVector and VectorizedFiniteAnimationSpec.
package animation

typealias ValueVector = androidx.compose.animation.core.AnimationVector

interface VectorSpec {
    fun isInfinite(): Boolean
    fun getDurationNanos(start: ValueVector, end: ValueVector, velocity: ValueVector): Long
    fun getValueFromNanos(playTime: Long, start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector
    fun getVelocityFromNanos(playTime: Long, start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector
    fun getEndVelocity(start: ValueVector, end: ValueVector, velocity: ValueVector): ValueVector
}
