// Stands in for androidx.core's window-insets types under moved names: WindowInsetsCompat (d = the top system
// window inset; a its implementation, whose n = isConsumed) and OnApplyWindowInsetsListener.
package viewcompat

import android.view.View

interface InsetsImpl {
    fun n(): Boolean
}

interface WindowInsetsCompat {
    val a: InsetsImpl
    fun d(): Int
}

interface InsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
