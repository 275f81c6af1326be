// Stands in for RxJava's SingleError under its shrunk name: a Single that fails with the given error.
package results

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

class ErrorResult(val kind: Int, val error: Throwable?) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) = Single.error<Any>(error!!).subscribe(observer)
}
