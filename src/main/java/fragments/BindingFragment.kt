/*
 * Exposes the base fragment's view binding.
 */
package fragments

/** A fragment with a view binding, read as [binding]. */
abstract class BindingFragment : app.util.BindingFragment() {
    /**
     * Reads bindingDelegate on every access; nothing is cached here.
     */
    val binding: Any? get() = bindingDelegate.binding
}
