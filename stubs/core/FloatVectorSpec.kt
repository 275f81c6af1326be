// Stands in for Compose's VectorizedFloatAnimationSpec over spring settings: hands on to the real VectorizedSpringSpec.
package core

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedSpringSpec
import parsing.SpringSettingsHelper
import springs.PerComponentSprings

class FloatVectorSpec(val anims: Any) {
    private val spec: VectorizedSpringSpec<AnimationVector> = when (anims) {
        is PerComponentSprings -> VectorizedSpringSpec(anims.dampingRatio, anims.stiffness, anims.threshold)
        else -> VectorizedSpringSpec((anims as SpringSettingsHelper).dampingRatio, anims.stiffness, null)
    }

    fun getDurationNanos(start: AnimationVector, end: AnimationVector, velocity: AnimationVector) = spec.getDurationNanos(start, end, velocity)
    fun getValueFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        spec.getValueFromNanos(playTime, start, end, velocity)
    fun getVelocityFromNanos(playTime: Long, start: AnimationVector, end: AnimationVector, velocity: AnimationVector) =
        spec.getVelocityFromNanos(playTime, start, end, velocity)
    fun getEndVelocity(start: AnimationVector, end: AnimationVector, velocity: AnimationVector) = spec.getEndVelocity(start, end, velocity)
}
