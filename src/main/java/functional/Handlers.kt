/*
 * Names RxJava function types for stream steps that take one value or two.
 */
package functional

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/** A step of a stream that maps one value. */
fun interface ResetHandler : Function<Any?, Any> {
    override fun apply(value: Any?): Any
}

/** A step of a stream that combines two values. */
fun interface CloseHandler : BiFunction<Any, Any, Any> {
    fun combine(data: Any, feature: Any): Any

    /**
     * Routes RxJava's apply to combine, so a lambda for this fun interface implements combine.
     */
    override fun apply(data: Any, feature: Any): Any = combine(data, feature)
}
