// Stands in for RxJava's Consumer under the name dispatch4 MultiDispatcher implements: onUpdate takes each value.
package app.callbacks

interface Callback : io.reactivex.rxjava3.functions.Consumer<Any> {
    fun onUpdate(value: Any)

    override fun accept(value: Any) = onUpdate(value)
}
