// Stand in for RxJava's Consumer (EventObserver) and BiFunction (ResetHandler) under the names the merged classes
// implement, and a marker of the dialog roles (CloseHandler).
package handlers

interface EventObserver : io.reactivex.rxjava3.functions.Consumer<Any?> {
    override fun accept(A: Any?)
}

interface ResetHandler {
    fun reduce(A: Any?, A1: Any?): Any?
}

interface CloseHandler
