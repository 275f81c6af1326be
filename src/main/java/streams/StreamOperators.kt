/*
 * Two RxJava steps that are meant to be applied in order on a stream of Optional values.
 */
package streams

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/** Steps for streams of Optional values: keep the present ones, then take their value. */
object StreamOperators {
    @JvmField
    val FILTER_PRESENT = Predicate<Optional<*>> { it.isPresent }

    @JvmField
    val MAP_VALUE = Function<Optional<*>, Any> { it.get() }
}
