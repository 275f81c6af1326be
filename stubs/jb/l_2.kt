// Stands in for the shrunk RxJava 3 DistinctUntilChangedObserver: the real one, taken from the real operator.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

/** The real observer class is package-private, so it is taken from the real operator as it subscribes downstream. */
class l_2<T, K>(downstream: Observer<in T>, keySelector: Function<in T, K>, comparer: BiPredicate<in K, in K>) :
    Observer<T> by distinctObserver(downstream, keySelector, comparer)

private fun <T, K> distinctObserver(
    downstream: Observer<in T>,
    keySelector: Function<in T, K>,
    comparer: BiPredicate<in K, in K>
): Observer<T> {
    var upstream: Observer<in T>? = null
    ObservableDistinctUntilChanged(ObservableSource<T> { upstream = it }, keySelector, comparer).subscribe(downstream)
    @Suppress("UNCHECKED_CAST")
    return upstream as Observer<T>
}
