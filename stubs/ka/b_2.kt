// Stands in for javax.inject's (Dagger's) Provider under its shrunk name: get gives the bound object.
package ka

fun interface b_2<T> {
    fun get(): T
}
