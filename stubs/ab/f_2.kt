// Stands in for the shrunk RxJava 3 Function3: a real io.reactivex.rxjava3.functions.Function3 whose apply is q.
package ab

fun interface f_2<A, B, C, R> : io.reactivex.rxjava3.functions.Function3<A, B, C, R> {
    fun q(first: A, second: B, third: C): R

    override fun apply(first: A, second: B, third: C): R = q(first, second, third)
}
