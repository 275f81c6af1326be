// Stands in for the shrunk RxJava 3 ObservableTake: the real operator, as a shrunk Observable.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableTake

class O_2<T>(source: ObservableSource<T>, limit: Long) : Xa.e_2<T>(ObservableTake(source, limit))
