// Stands in for RxAndroid's AndroidSchedulers.mainThread() under a shrunk name.
package scheduling

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object MainScheduler {
    @JvmStatic fun get() = AndroidSchedulers.mainThread()
}
