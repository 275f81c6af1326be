// Stands in for a shrunk remember factory: the offset holder the loading bar remembers.
package app.dispatch4

import androidx.compose.runtime.Composer

object r_2 {
    /**
     * Each call makes a new holder, while remember would keep one across recompositions.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun h(composer: Composer): B.l_2 = B.l_2()
}
