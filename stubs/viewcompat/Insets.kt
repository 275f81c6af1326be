// Stands in for androidx.core's window-insets types under moved names: WindowInsetsCompat is the real class (d = its
// top system window inset; a its implementation, whose n = isConsumed) and OnApplyWindowInsetsListener.
package viewcompat

import android.view.View
import androidx.core.view.WindowInsetsCompat

fun interface InsetsImpl {
    fun n(): Boolean
}

val WindowInsetsCompat.a: InsetsImpl get() = InsetsImpl { isConsumed }

fun WindowInsetsCompat.d(): Int = systemWindowInsetTop

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
