// Stands in for RxJava's Single.just under a shrunk host.
package singles

import io.reactivex.rxjava3.core.Single

object Singles {
    @JvmStatic
    fun <T : Any> just(value: T): Single<T> = Single.just(value)
}
