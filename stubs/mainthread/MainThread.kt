// Stands in for RxAndroid's AndroidSchedulers under shrunk names.
package mainthread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

object MainThread {
    @JvmStatic fun scheduler() = AndroidSchedulers.mainThread()
}
