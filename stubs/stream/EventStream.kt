// Stands in for RxJava 3's Observable under a shrunk name: merge, and withLatestFrom as withLatest.
package stream

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.BiFunction

class EventStream(private val source: Observable<Any>) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)

    fun <U : Any> withLatest(other: ObservableSource<U>, combiner: BiFunction<in Any, in U, out Any>): Observable<Any> =
        withLatestFrom(other, combiner)

    companion object {
        fun mergeAll(vararg sources: ObservableSource<out Any>) = EventStream(Observable.mergeArray(*sources))

        fun merge(first: ObservableSource<out Any>, second: ObservableSource<out Any>): Observable<Any> =
            Observable.merge(first, second)
    }
}
