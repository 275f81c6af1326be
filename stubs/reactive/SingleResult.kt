// Stands in for RxJava 3's Single factory under the shrunk name the launch code uses (just, erased to Any as shrunk
// code is).
package reactive

import io.reactivex.rxjava3.core.Single

object SingleResult {
    @JvmStatic
    fun just(item: Any): Single<Any> = Single.just(item)
}
