// Stands in for the shrunk RxJava 3 Disposable: the real io.reactivex.rxjava3.disposables.Disposable under its shrunk name.
package Ya

typealias b_2 = io.reactivex.rxjava3.disposables.Disposable
