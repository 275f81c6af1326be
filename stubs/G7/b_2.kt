// Stands in for the Firebase components Provider under its shrunk name.
package G7

fun interface b_2 {
    fun get(): Any?
}
