// Stands in for the shrunk RxJava 3 ObservableDistinctUntilChanged: the real operator, as a shrunk Observable.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.BiPredicate
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.observable.ObservableDistinctUntilChanged

/** [kind] is the shrinker's merged-class selector; the tree passes only 0. */
class m_2<T, K>(
    source: ObservableSource<T>,
    keySelector: Function<in T, K>,
    comparer: BiPredicate<in K, in K>,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : Xa.e_2<T>(ObservableDistinctUntilChanged(source, keySelector, comparer))
