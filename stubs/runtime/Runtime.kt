// Compose runtime names under the forms the app's compiled Compose code uses: the real Composer and the
// runtime's published helpers.
package runtime

typealias Composer = androidx.compose.runtime.Composer

object Composables {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
}
