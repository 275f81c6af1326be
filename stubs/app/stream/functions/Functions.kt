// Stands in for RxJava 3's functional interfaces under moved names (see app/stream/Stream.kt).
package app.stream.functions

fun interface Consumer<T> : io.reactivex.rxjava3.functions.Consumer<T>

fun interface Mapper<T, R> : io.reactivex.rxjava3.functions.Function<T, R>

fun interface Predicate<T> : io.reactivex.rxjava3.functions.Predicate<T>
