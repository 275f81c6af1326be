// Stands in for RxJava's ObservableScalarXMap.ScalarXMapObservable: the mapper's source for one value, merged.
package scalar

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.Function

class ScalarMapSource(val value: Any, val kind: Int, val mapper: Function<Any, Any>) : Observable<Any>() {
    /**
     * An exception from the mapper leaves subscribe here, while RxJava catches it and sends it to
     * the observer's onError.
     */
    override fun subscribeActual(observer: Observer<in Any>) = (mapper.apply(value) as ObservableSource<Any>).subscribe(observer)
}
