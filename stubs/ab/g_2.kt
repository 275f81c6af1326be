// Stands in for the shrunk RxJava 3 Function: the real io.reactivex.rxjava3.functions.Function.
package ab

fun interface g_2<T, R> : io.reactivex.rxjava3.functions.Function<T, R>
