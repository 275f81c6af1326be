// Stands in for RxBinding 4's InitialValueObservable.skipInitialValue() under its shrunk name: the changes only.
package utils

import com.jakewharton.rxbinding4.InitialValueObservable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

class WrappedSource(@Suppress("UNUSED_PARAMETER") kind: Int, private val source: InitialValueObservable<out Any>) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) = source.skipInitialValue().subscribe(observer)
}
