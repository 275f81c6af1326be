// Stands in for RxJava 3's CompositeDisposable under a shrunk name (the tree's other name for it is Ya.a_2).
package disposal

import io.reactivex.rxjava3.disposables.CompositeDisposable

typealias DisposableBag = CompositeDisposable

fun DisposableBag(@Suppress("UNUSED_PARAMETER") kind: Int) = CompositeDisposable()
