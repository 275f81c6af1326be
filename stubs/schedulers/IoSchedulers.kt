// Stands in for RxJava 3's Schedulers under a shrunk name: scheduler() is Schedulers.io().
package schedulers

import io.reactivex.rxjava3.schedulers.Schedulers

object IoSchedulers {
    @JvmStatic
    fun scheduler() = Schedulers.io()
}
