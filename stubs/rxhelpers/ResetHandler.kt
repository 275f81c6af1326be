// Stands in for RxJava 3's DisposableHelper under a moved name: setOnce and dispose of a disposable reference.
package rxhelpers

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

object ResetHandler {
    @JvmStatic
    fun setOnce(ref: AtomicReference<Disposable?>, value: Disposable): Boolean {
        if (ref.compareAndSet(null, value)) return true
        value.dispose()
        return false
    }

    /**
     * dispose leaves null rather than RxJava's DISPOSED marker, so a later setOnce on the same
     * reference succeeds here, where RxJava would dispose the new value.
     */
    @JvmStatic
    fun dispose(ref: AtomicReference<Disposable?>) {
        ref.getAndSet(null)?.dispose()
    }
}
