// Stands in for RxJava's Observable as the shrunk code names it, over the real one.
package streams

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

abstract class EventStream : Observable<Any>() {
    companion object {
        @JvmStatic
        fun just(value: Any): EventStream = of(Observable.just(value))

        @JvmStatic
        fun of(source: ObservableSource<Any>): EventStream = object : EventStream() {
            override fun subscribeActual(observer: Observer<in Any>) = source.subscribe(observer)
        }
    }
}
