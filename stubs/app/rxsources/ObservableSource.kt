// Stands in for RxJava's SingleFromCallable under the shrinker's name (kind 0): runs the action when subscribed and
// gives Unit.
package app.rxsources

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Action

class ObservableSource(private val action: Action, @Suppress("UNUSED_PARAMETER") kind: Int) : Single<Unit>() {
    override fun subscribeActual(observer: SingleObserver<in Unit>) =
        Single.fromCallable { action.run() }.subscribe(observer)
}
