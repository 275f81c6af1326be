// Stands in for a shrunk Compose ui-unit outline (the float step of a data class's hashCode) and RxJava's subscribe
// failure helper.
package app.dispatch4

object Helpers {
    @JvmStatic
    fun mixFloatHash(hash: Int, value: Float, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** RxJava's subscribe helper: the failure comes back as the cause of its NullPointerException (as p2.r_2.j). */
    @JvmStatic
    fun wrapInNullPointer(source: Any?, error: Throwable, message: String, cause: Throwable) = p2.r_2.j(source, error, message, cause)
}
