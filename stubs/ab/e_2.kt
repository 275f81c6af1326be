// Stands in for the shrunk RxJava 3 Consumer: a real io.reactivex.rxjava3.functions.Consumer whose accept is c.
package ab

fun interface e_2<T> : io.reactivex.rxjava3.functions.Consumer<T> {
    fun c(value: T)

    override fun accept(value: T) = c(value)
}
