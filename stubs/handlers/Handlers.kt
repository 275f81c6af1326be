// Stand in for RxJava's Consumer (EventObserver, ValueHandler's handleAction), BiFunction (ResetHandler) and Function
// (CloseHandler) under the names the merged classes implement.
package handlers

interface EventObserver : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(A: Any?)
}

interface ResetHandler {
    fun reduce(A: Any?, A1: Any?): Any?
}

interface CloseHandler {
    fun apply(A: Any?): Any?
}

interface ValueHandler {
    fun handleAction(input: Any?)
}
