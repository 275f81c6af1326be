// Stands in for RxJava 3's withLatestFrom main observer under a moved name: the other source's disposable, the
// upstream one, the downstream observer and the latest other value (lazySet).
package observers

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

class SubscriberState(val downstream: Any) : AtomicReference<Any?>() {
    val other = AtomicReference<Disposable?>()
    val upstream = AtomicReference<Disposable?>()
}
