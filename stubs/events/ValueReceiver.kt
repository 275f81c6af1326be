// Stands in for RxJava 3's Consumer under a moved name: the real interface, with onInteract = accept.
package events

fun interface ValueReceiver : io.reactivex.rxjava3.functions.Consumer<Any?> {
    fun onInteract(value: Any?)

    override fun accept(value: Any?) = onInteract(value)
}
