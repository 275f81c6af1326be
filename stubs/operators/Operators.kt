// Stands in for RxJava's ObservableEmpty and ObservableFlatMap (merge of a source of sources) under shrunk names.
package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable

class EmptySource private constructor() : Observable<Any>() {
    companion object {
        @JvmField val INSTANCE = EmptySource()
    }

    override fun subscribeActual(observer: Observer<in Any>) = EmptyDisposable.complete(observer)
}

class MergeSource(val source: ObservableSource<Any>, val bufferSize: Int, val kind: Int) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) =
        Observable.wrap(source).flatMap({ it as ObservableSource<Any> }, false, Int.MAX_VALUE, bufferSize).subscribe(observer)
}
