// Stands in for Compose foundation's FlingCalculator (dispatch5 MultiHandler's density constructor): the friction and
// the physical coefficient of a fling.
package accumulate

class Accumulator(@JvmField var velocity: Int) {
    @JvmField var friction = 0f
    @JvmField var coefficient = 0f
}
