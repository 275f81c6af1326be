package runtime;

import coroutines.Continuation;
import coroutines.CoroutineContext;
import coroutines.EmptyCoroutineContext;
import functions.BlockFunction;

public final class ResumeContinuation implements Continuation {

  public Continuation completion;
  public Object receiver;
  public Object result;
  public BlockFunction block;

  /**
   * Always reports the empty context, so no dispatcher or job is attached.
   */
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  // Stores the result and drops the pending continuation.
  public final void resumeWith(Object result) {
    this.completion = null;
    this.result = result;
  }
}
