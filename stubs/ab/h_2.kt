// Stands in for the shrunk RxJava 3 Predicate: the real io.reactivex.rxjava3.functions.Predicate.
package ab

fun interface h_2<T> : io.reactivex.rxjava3.functions.Predicate<T>
