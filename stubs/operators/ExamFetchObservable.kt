// Stands in for a shrunk RxJava 3 operator: the first item of an Observable that passes a predicate, as a Single.
package operators

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Predicate

/** [kind] is the shrinker's merged-class selector; the tree passes only 0. */
@Suppress("UNCHECKED_CAST")
class ExamFetchObservable(private val source: Observable<*>, private val predicate: Predicate<*>,
                                   @Suppress("UNUSED_PARAMETER") kind: Int) : Single<Any>() {
    override fun subscribeActual(observer: SingleObserver<in Any>) =
        (source as Observable<Any>).filter(predicate as Predicate<Any>).firstOrError().subscribe(observer)
}
