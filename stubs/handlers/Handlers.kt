// Stand in for RxJava's Consumer (ValueHandler's handleAction), BiFunction (ResetHandler) and Function (CloseHandler)
// under the names the merged classes implement.
package handlers

interface ResetHandler {
    fun reduce(A: Any?, A1: Any?): Any?
}

interface CloseHandler {
    fun apply(A: Any?): Any?
}

interface ValueHandler {
    fun handleAction(input: Any?)
}
