// Stands in for the shrunk RxJava 3 ObservableFromIterable: the real Observable.fromIterable, as a shrunk Observable.
package N9

import io.reactivex.rxjava3.core.Observable

/** [kind] is the shrinker's merged-class selector; the tree passes only 5. */
class c0_2<T>(@Suppress("UNUSED_PARAMETER") kind: Int, items: Iterable<T>) : Xa.e_2<T>(Observable.fromIterable(items))
