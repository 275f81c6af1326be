// Stands in for the shrunk RxJava 3 SingleFlatMap: the real operator, as a shrunk Single.
package kb

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap

/** flatMap for both kinds the tree passes (0 and 2, the shrinker's merged-class selector); the mapper's input is the caller's own (I). */
@Suppress("UNCHECKED_CAST")
class g_2<I, R>(source: SingleSource<*>, mapper: Function<I, out SingleSource<out R>>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Xa.k<R>(SingleFlatMap(source as SingleSource<I>, mapper))
