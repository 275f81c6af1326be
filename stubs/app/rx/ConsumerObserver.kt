// Stands in for RxJava's consumer-only SingleObserver under the name the app's code uses: the real
// ConsumerSingleObserver with RxJava's missing-error handler.
package app.rx

import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver

class ConsumerObserver<T : Any>(onSuccess: Consumer<in T>) :
    SingleObserver<T> by ConsumerSingleObserver(onSuccess, Functions.ON_ERROR_MISSING)
