// Stands in for RxJava's SingleFlatMapCompletable (ChainedTask, with onErrorComplete as withFallback) and
// CompletableToSingle (ValueTask, with toObservable as toStream) under shrunk names.
package async

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import streams.EventStream

class ChainedTask<T : Any>(val source: SingleSource<T>, val mapper: Function<in T, out CompletableSource>, val kind: Int) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) = Single.wrap(source).flatMapCompletable(mapper).subscribe(observer)

    fun withFallback(filter: Predicate<in Throwable>): Completable = onErrorComplete(filter)
}

class ValueTask(val source: CompletableSource, val supplier: Any?, val value: Any) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) = Completable.wrap(source).toSingleDefault(value).subscribe(observer)

    fun toStream(): EventStream = EventStream.of(toObservable())
}
