// Stand-ins for RxJava operator classes under shrunk names, handing on to the real operators: take(n) and a plain wrap.
package observables

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer

class LimitedObservable<T : Any>(val source: ObservableSource<T>, val count: Long) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) = Observable.wrap(source).take(count).subscribe(observer)
}

class WrappedObservable<T : Any>(val kind: Int, val source: ObservableSource<T>) : Observable<T>() {
    override fun subscribeActual(observer: Observer<in T>) = source.subscribe(observer)
}
