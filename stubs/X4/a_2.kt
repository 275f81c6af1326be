// Stands in for the shrunk RxBinding 4 RxView: its m is the real View.clicks(), as a shrunk Observable.
package X4

import android.view.View
import com.jakewharton.rxbinding4.view.clicks

object a_2 {
    /** clicks */
    @JvmStatic
    fun m(view: View): Xa.e_2<Unit> = Xa.e_2(view.clicks())
}
