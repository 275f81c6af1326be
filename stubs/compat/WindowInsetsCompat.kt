// Stands in for androidx.core's WindowInsetsCompat under its shrunk name: h is toWindowInsetsCompat(insets, view),
// a its implementation and g getInsetsIgnoringVisibility.
package compat

import android.view.View
import android.view.WindowInsets

class WindowInsetsCompat(val a: Impl) {
    class Impl(private val insets: androidx.core.view.WindowInsetsCompat) {
        fun g(typeMask: Int) = insets.getInsetsIgnoringVisibility(typeMask)
    }

    companion object {
        @JvmStatic
        fun h(view: View?, insets: WindowInsets) =
            WindowInsetsCompat(Impl(androidx.core.view.WindowInsetsCompat.toWindowInsetsCompat(insets, view)))
    }
}
