// Stands in for the shrunk RxJava 3 class merged from SingleMap and SingleObserveOn: the real operators, as a shrunk Single.
package kb

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleMap

/** Over an operator already built (com.bumptech.glide.c_2.N builds the observeOn one). */
@Suppress("UNCHECKED_CAST")
open class e_2<T>(source: SingleSource<T>) : Xa.k<T>(source) {

    /** SingleMap; [kind] is the shrinker's merged-class selector, the tree passes only 0. */
    constructor(source: SingleSource<*>, mapper: Function<*, out T>, @Suppress("UNUSED_PARAMETER") kind: Int) :
        this(SingleMap(source as SingleSource<Any?>, mapper as Function<in Any?, out T>))
}
