// Stands in for RxJava's ObservableFromIterable under a shrunk name: emits each source of the list.
package account

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class ListSource(val kind: Int, val items: List<Any?>) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) = Observable.fromIterable(items.map { it!! }).subscribe(observer)
}
