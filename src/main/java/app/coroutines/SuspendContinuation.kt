/*
 * Keeps the resumed result and a state label for a suspending call, then re-enters
 * FlowUtils.runWithTimeout with a zero timeout and itself as the continuation.
 */
package app.coroutines

import app.coroutines.runtime.SuspendFrame
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

class SuspendContinuation(
    completion: Continuation<Any?>?,
) : SuspendFrame(completion) {
    var ref: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // O bit mais alto marca a chamada como retomada.
        this.label = this.label or Int.MIN_VALUE
        return FlowUtils.runWithTimeout(0L, null, this)
    }
}
