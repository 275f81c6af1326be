// Stands in for Compose ui's PointerInteropFilter under its shrunk name: [G] is its onTouchEvent handler.
package y0

import android.view.MotionEvent

class u_2 {
    var G: ((MotionEvent) -> Boolean)? = null
}
