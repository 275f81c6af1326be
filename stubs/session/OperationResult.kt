// Stands in for RxJava's merged Single operator class under the shrinker's name; kind 3 is SingleError (the error
// that the supplier gives).
package session

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Supplier

class OperationResult(val kind: Int, private val source: Supplier<Throwable>) : Single<Any?>() {
    override fun subscribeActual(observer: SingleObserver<in Any?>) = Single.error<Any?>(source).subscribe(observer)
}
