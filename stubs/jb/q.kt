// Stands in for the shrunk RxJava 3 ObservableSubscribeOn: the real operator, as a shrunk Observable.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.internal.operators.observable.ObservableSubscribeOn

/** [kind] is the shrinker's merged-class selector; the tree passes only 1. */
class q<T>(source: ObservableSource<T>, scheduler: Scheduler, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Xa.e_2<T>(ObservableSubscribeOn(source, scheduler))
