// The stdlib's listOf under the name the app's merged function reference uses.
package listutil

object Lists {
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)
}
