// Stands in for the stdlib's lazy holder under the shrunk code's names.
package core

class LazyValue(private val initializer: () -> Any) {
    val value: Any by lazy(initializer)
}

object LazyFactory {
    @JvmStatic
    fun create(initializer: () -> Any) = LazyValue(initializer)
}
