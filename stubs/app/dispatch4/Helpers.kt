// Stands in for a shrunk Compose ui-unit outline: the float step of a data class's hashCode.
package app.dispatch4

object Helpers {
    @JvmStatic
    fun mixFloatHash(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier
}
