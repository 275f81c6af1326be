// Stands in for Lottie's keyframe animations: the base, one for a single static keyframe and one that interpolates.
package keyframeanim

import keyframe.KeyframeEntry

open class KeyframeAnimation(val keyframes: List<KeyframeEntry>)
class SimpleKeyframeAnimation(val kind: Int, keyframes: List<KeyframeEntry>) : KeyframeAnimation(keyframes)
class InterpolatedKeyframeAnimation(keyframes: List<KeyframeEntry>) : KeyframeAnimation(keyframes)
