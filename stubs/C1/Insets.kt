// Stands in for androidx.core's OnApplyWindowInsetsListener (y_2, its h) and WindowInsetsCompat (P0_2) under
// their shrunk names, with only the members the tree reads.
package C1

import android.view.View

/** WindowInsetsCompat: [a], [b], [c] the system-window insets at the bottom, left and right. */
interface P0_2 {
    fun a(): Int
    fun b(): Int
    fun c(): Int
}

/** OnApplyWindowInsetsListener. */
interface y_2 {
    fun h(view: View, p0: P0_2): P0_2
}
