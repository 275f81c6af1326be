// Stands in for Lottie's AnimatableValue: a property whose keyframes make an animation.
package animatable

import keyframeanim.KeyframeAnimation

interface AnimatableProperty {
    fun createAnimation(): KeyframeAnimation
    fun getKeyframes(): List<Any?>
    fun isStatic(): Boolean
}
