// Stands in for RxJava 3's CompositeDisposable under a second shrunk name (the first is Ya.a_2).
package disposal

typealias DisposableBag = Ya.a_2
