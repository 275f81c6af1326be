// Stands in for the shrunk RxJava 3 SingleOnErrorReturn: the real operator, as a shrunk Single.
package kb

import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleOnErrorReturn

/** An error gives valueSupplier's result, or [value] when valueSupplier is null. */
@Suppress("UNCHECKED_CAST")
class k<T>(source: SingleSource<*>, valueSupplier: Function<in Throwable, out T>?, value: T?) :
    Xa.k<T>(SingleOnErrorReturn<T>(source as SingleSource<out T>, valueSupplier, value))
