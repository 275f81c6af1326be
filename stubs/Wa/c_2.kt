// Stands in for the shrunk RxAndroid AndroidSchedulers: the real io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.
package Wa

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object c_2 {
    /** mainThread */
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
