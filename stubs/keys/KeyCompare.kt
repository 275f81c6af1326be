// Stands in for Compose's Key equality.
package keys

object KeyCompare {
    @JvmStatic
    fun matches(a: Int, b: Int) = a == b
}
