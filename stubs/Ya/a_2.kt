// Stands in for the shrunk RxJava 3 CompositeDisposable: a Disposable that hands on to a real CompositeDisposable.
package Ya

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/** [kind] is the shrinker's merged-class selector; the tree passes only 0 (the empty container). */
class a_2(@Suppress("UNUSED_PARAMETER") kind: Int, private val disposables: CompositeDisposable = CompositeDisposable()) :
    Disposable by disposables {

    /** add */
    fun a(disposable: Disposable): Boolean = disposables.add(disposable)

    fun add(disposable: Disposable): Boolean = disposables.add(disposable)
}
