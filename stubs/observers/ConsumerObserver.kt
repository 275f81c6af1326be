// Stands in for RxJava 3's LambdaObserver (onNext only; the tree's other name for it is eb.e_2) and its consumer-only
// SingleObserver, ConsumerSingleObserver, under shrunk names.
package observers

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

typealias ConsumerObserver = eb.e_2

@Suppress("UNCHECKED_CAST")
class ResultObserver private constructor(observer: ConsumerSingleObserver<Any?>) :
    SingleObserver<Any?> by observer, Disposable by observer {
    constructor(onSuccess: Consumer<*>) : this(ConsumerSingleObserver(onSuccess as Consumer<Any?>, Functions.ON_ERROR_MISSING))
}
