// Stands in for RxJava 3's Observer under a moved name: visitKey = onSubscribe, lazySet2 = onNext.
package rx

import disposables.Cancelable

interface ErrorCallback {
    fun visitKey(key: Cancelable)
    fun lazySet2(value: Any?)
    fun onError(throwable: Throwable)
    fun onComplete()
}
