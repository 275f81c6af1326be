// Stands in for RxJava's always-true error predicate (Functions.alwaysTrue) under a shrunk name.
package launcher

import io.reactivex.rxjava3.functions.Predicate

object ErrorFilters {
    @JvmField
    val IGNORE = Predicate<Throwable> { true }
}
