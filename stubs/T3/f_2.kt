// Stands in for the Kotlin stdlib's listOfNotNull under its shrunk name.
package T3

object f_2 {
    @JvmStatic fun V(element: Any?): List<Any> = listOfNotNull(element)
}
