// Compose's IntOffset(x, y) (packed as a Long) under its shrunk name; r is Hilt's
// DefaultViewModelFactories.getFragmentFactory for a graph with no @HiltViewModel: every request goes to the delegate.
package Ib

object a_2 {
    /** IntOffset(x, y) */
    @JvmStatic
    fun b(x: Int, y: Int): Long = (x.toLong() shl 32) or (y.toLong() and 0xffffffffL)

    @JvmStatic
    fun r(@Suppress("UNUSED_PARAMETER") fragment: androidx.fragment.app.Fragment, delegate: androidx.lifecycle.ViewModelProvider.Factory) = delegate
}
