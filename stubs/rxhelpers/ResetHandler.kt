// Stands in for RxJava 3's DisposableHelper under a moved name: setOnce and dispose of a disposable reference.
package rxhelpers

import disposables.Cancelable
import java.util.concurrent.atomic.AtomicReference

object ResetHandler {
    @JvmStatic
    fun setOnce(ref: AtomicReference<Cancelable?>, value: Cancelable): Boolean {
        if (ref.compareAndSet(null, value)) return true
        value.dispose()
        return false
    }

    @JvmStatic
    fun dispose(ref: AtomicReference<Cancelable?>) {
        ref.getAndSet(null)?.dispose()
    }
}
