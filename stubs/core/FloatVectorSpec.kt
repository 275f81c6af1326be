// Stands in for Compose's VectorizedFloatAnimationSpec over spring settings: hands on to the real VectorizedSpringSpec.
package core

import androidx.compose.animation.core.VectorizedSpringSpec
import animation.ValueVector
import parsing.SpringSettingsHelper
import springs.PerComponentSprings

class FloatVectorSpec(val anims: Any) {
    private val spec: VectorizedSpringSpec<ValueVector> = when (anims) {
        is PerComponentSprings -> VectorizedSpringSpec(anims.dampingRatio, anims.stiffness, anims.threshold)
        else -> VectorizedSpringSpec((anims as SpringSettingsHelper).dampingRatio, anims.stiffness, null)
    }

    fun getDurationNanos(start: ValueVector, end: ValueVector, velocity: ValueVector) = spec.getDurationNanos(start, end, velocity)
    fun getValueFromNanos(playTime: Long, start: ValueVector, end: ValueVector, velocity: ValueVector) =
        spec.getValueFromNanos(playTime, start, end, velocity)
    fun getVelocityFromNanos(playTime: Long, start: ValueVector, end: ValueVector, velocity: ValueVector) =
        spec.getVelocityFromNanos(playTime, start, end, velocity)
    fun getEndVelocity(start: ValueVector, end: ValueVector, velocity: ValueVector) = spec.getEndVelocity(start, end, velocity)
}
