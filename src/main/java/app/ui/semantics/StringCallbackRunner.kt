/*
 * Calls [callback] with [argument] and returns Unit when invoked with no arguments, whatever
 * [kind] holds.
 */
package app.ui.semantics

internal class StringCallbackRunner(
    private val callback: Function1<Any?, Any?>,
    private val argument: String,
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (kind != 0) {
            callback.invoke(argument)
            return Unit
        }
        callback.invoke(argument)
        return Unit
    }
}
