// Stands in for the shrunk RxJava 3 SingleFromCallable: the real operator, as a shrunk Single.
package kb

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

/** [kind] is the shrinker's merged-class selector; the tree passes only 0. */
class b_2<T>(callable: Callable<out T>, @Suppress("UNUSED_PARAMETER") kind: Int) : Xa.k<T>(SingleFromCallable(callable))
