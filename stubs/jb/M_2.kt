// Stands in for the shrunk RxJava 3 ObservableElementAtSingle: the real operator, as a shrunk Single.
package jb

import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.internal.operators.observable.ObservableElementAtSingle

/** With no default item: elementAtOrError(index), so index 0 is firstOrError. */
class M_2<T>(index: Long, source: ObservableSource<T>) : Xa.k<T>(ObservableElementAtSingle(source, index, null))
