// Stands in for RxJava 3 names the shrinker moved: Stream (Observable.just), EmptyStream (the empty
// Observable), Sink (an emitter's onNext as push) and, in app.stream.functions, Consumer, Mapper and Predicate
// as the real functional interfaces.
package app.stream

import io.reactivex.rxjava3.core.Observable

object Stream {
    @JvmStatic
    fun <T : Any> just(item: T): Observable<T> = Observable.just(item)
}

fun interface Sink {
    fun push(value: Any?)
}
