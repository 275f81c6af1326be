// Stands in for the shrunk RxJava 3 LambdaObserver: an Observer and Disposable that hands on to the real LambdaObserver.
package eb

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

/** Built from onNext only, like Observable.subscribe(onNext): errors go to RxJavaPlugins. */
@Suppress("UNCHECKED_CAST")
class e_2 private constructor(observer: LambdaObserver<Any?>) : Observer<Any?> by observer, Disposable by observer {
    constructor(onNext: Consumer<*>) : this(
        LambdaObserver<Any?>(onNext as Consumer<Any?>, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    )
}
