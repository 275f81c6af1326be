// Stands in for the shrunk RxJava 3 RunnableDisposable: the real Disposable.fromRunnable.
package Ya

import io.reactivex.rxjava3.disposables.Disposable

class c_2(run: Runnable) : Disposable by Disposable.fromRunnable(run)
