/*
 * Lets fragments hold their view binding and drops it when the view is destroyed.
 */
package app.util

import androidx.fragment.app.Fragment

/** A fragment whose view binding is held by [bindingDelegate] while its view exists. */
abstract class BindingFragment : Fragment() {
    val bindingDelegate = BindingDelegate()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it stops the destroyed view tree from being held past onDestroyView.
        bindingDelegate.binding = null
    }

    class BindingDelegate {
        var binding: Any? = null
    }
}
