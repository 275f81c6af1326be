// Stands in for the shrunk RxJava 3 SingleNever: the real SingleNever.INSTANCE, as a shrunk Single.
package kb

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.operators.single.SingleNever

object h_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val a: Xa.k<Unit> = Xa.k(SingleNever.INSTANCE as SingleSource<Unit>)
}
