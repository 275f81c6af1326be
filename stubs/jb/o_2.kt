// Stands in for the shrunk RxJava 3 ObservableDoOnEach: the real operator, as a shrunk Observable.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach

@Suppress("UNCHECKED_CAST")
class o_2<T>(source: ObservableSource<T>, onNext: Consumer<*>, onError: Consumer<in Throwable>, onComplete: Action) :
    Xa.e_2<T>(ObservableDoOnEach(source, onNext as Consumer<in T>, onError, onComplete, Functions.EMPTY_ACTION)) {

    /** A Single source runs through the operator as its real toObservable. */
    constructor(source: Single<T>, onNext: Consumer<*>, onError: Consumer<in Throwable>, onComplete: Action) :
        this(source.toObservable(), onNext, onError, onComplete)
}
