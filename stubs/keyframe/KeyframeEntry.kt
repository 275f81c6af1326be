// Stands in for Lottie's Keyframe: static when its start and end values are the same.
package keyframe

class KeyframeEntry(val startValue: Any?, val endValue: Any?) {
    fun isStatic(): Boolean = startValue == endValue
}
