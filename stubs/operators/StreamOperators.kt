// Stands in for RxJava 3's doOnEach, take and firstOrError operators under shrunk names.
package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class SideEffectStream(
    private val source: Observable<*>, private val onNext: Consumer<in Any>, private val onError: Consumer<in Throwable>,
    private val onComplete: Action,
) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) =
        source.cast(Any::class.java).doOnNext(onNext).doOnError(onError).doOnComplete(onComplete).subscribe(observer)
}

class StreamSlice(private val source: Observable<*>, private val count: Long) : Observable<Any>() {
    override fun subscribeActual(observer: Observer<in Any>) = source.cast(Any::class.java).take(count).subscribe(observer)
}

class StreamToSingle(@Suppress("UNUSED_PARAMETER") kind: Int, private val source: Observable<Any>) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) = source.firstOrError().subscribe(observer)
}
