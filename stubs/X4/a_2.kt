// Stands in for the shrunk RxBinding 4 RxView: its m is the real View.clicks(), as a shrunk Observable; B (merged in by
// the shrinker) links a constraintlayout-compose horizontal anchor to another.
package X4

import android.view.View
import com.jakewharton.rxbinding4.view.clicks

object a_2 {
    /** clicks */
    @JvmStatic
    fun m(view: View): Xa.e_2<Unit> = Xa.e_2(view.clicks())

    @JvmStatic
    fun B(anchor: d1.g_2.Anchor, target: d1.g_2.Anchor) {
        anchor.target = target
    }
}
