// Stands in for the shrunk RxBinding 4 RxToolbar (appcompat): x is the real Toolbar.navigationClicks(), as a shrunk Observable.
package b7

import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding4.appcompat.navigationClicks

/** navigationClicks, called as an extension */
fun Toolbar.x(): Xa.e_2<Unit> = Xa.e_2(navigationClicks())

object a_2 {
    /** navigationClicks, called statically */
    @JvmStatic
    fun x(toolbar: Toolbar): Xa.e_2<Unit> = toolbar.x()
}
