// Stands in for RxJava 3's Observable.fromCallable under a shrunk name: asStream is the Observable, fallbackTo its
// onErrorReturnItem and flatMap the real one over an erased mapper, as shrunk code passes it.
package reactive

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.Callable

class CallableObservable(@Suppress("UNUSED_PARAMETER") kind: Int, private val callable: Callable<out Any>) {
    fun asStream() = Stream(Observable.fromCallable(callable).cast(Any::class.java))

    class Stream(private val source: Observable<Any>) {
        fun fallbackTo(item: Any) = Stream(source.onErrorReturnItem(item))

        @Suppress("UNCHECKED_CAST")
        fun flatMap(mapper: Function<*, *>, maxConcurrency: Int): Observable<Any> =
            source.flatMap(mapper as Function<Any, ObservableSource<Any>>, maxConcurrency)
    }
}
