// Stands in for the stdlib's ContinuationImpl (internal there): a suspend function's frame, resumed with a result.
package app.coroutines.runtime

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class SuspendFrame(val completion: Continuation<Any?>?) : Continuation<Any?> {
    override val context: CoroutineContext get() = completion?.context ?: EmptyCoroutineContext

    abstract fun invokeSuspend(result: Any?): Any?

    override fun resumeWith(result: Result<Any?>) {
        // A throw from invokeSuspend escapes resumeWith here, while the stdlib resumes completion
        // with it as a failure.
        val outcome = invokeSuspend(result.getOrNull() ?: result.exceptionOrNull())
        if (outcome !== kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) completion?.resumeWith(Result.success(outcome))
    }
}
