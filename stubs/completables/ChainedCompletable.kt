// Stands in for RxJava's ObservableFlatMapCompletableCompletable: each item becomes a Completable, all are awaited.
package completables

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

class ChainedCompletable<T : Any>(
    val source: ObservableSource<T>, val mapper: Function<in T, out CompletableSource>, val kind: Int,
) : Completable() {
    override fun subscribeActual(observer: CompletableObserver) =
        Observable.wrap(source).flatMapCompletable(mapper).subscribe(observer)
}
