/*
 * Continuation whose context is always EmptyCoroutineContext. Each resumeWith overwrites result,
 * so only the last value passed in is kept, and the stored completion is cleared instead of being
 * resumed.
 */
package runtime;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function3;

public final class ResumeContinuation implements Continuation {

  public Continuation completion;
  public Object receiver;
  public Object result;
  public Function3 block;

  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  // Stores the result and drops the pending continuation.
  public final void resumeWith(Object result) {
    this.completion = null;
    this.result = result;
  }
}
