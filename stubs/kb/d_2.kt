// Stands in for the shrunk RxJava 3 SingleDoOnSuccess: the real operator, as a shrunk Single.
package kb

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess

/** [kind] is the shrinker's merged-class selector; the tree passes only 2. */
@Suppress("UNCHECKED_CAST")
class d_2<T>(source: SingleSource<T>, onSuccess: Consumer<*>, @Suppress("UNUSED_PARAMETER") kind: Int) :
    Xa.k<T>(SingleDoOnSuccess(source, onSuccess as Consumer<in T>))
