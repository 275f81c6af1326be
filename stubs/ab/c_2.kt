// Stands in for the shrunk RxJava 3 BiFunction: a real io.reactivex.rxjava3.functions.BiFunction whose apply is q.
package ab

fun interface c_2<A, B, R> : io.reactivex.rxjava3.functions.BiFunction<A, B, R> {
    fun q(first: A, second: B): R

    override fun apply(first: A, second: B): R = q(first, second)
}
