// Stands in for RxJava 3's Disposable under a moved name.
package disposables

interface Cancelable : io.reactivex.rxjava3.disposables.Disposable
