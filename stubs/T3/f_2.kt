// Stands in for the Kotlin stdlib's listOfNotNull under its shrunk name (T3.f_2.V).
package T3

object f_2 {
    /** listOfNotNull */
    @JvmStatic
    fun V(element: Any?): List<Any> = listOfNotNull(element)
}
