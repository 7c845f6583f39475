/*
 * Resumption frame for ApiRepository.runLocked. invokeSuspend saves the result, sets the sign bit
 * of label to mark a resume, and calls runLocked again with this frame.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class CoroutineStateMachine extends ContinuationImpl {
  public Mutex delegate;
  public Object result;
  public int label;

  public CoroutineStateMachine(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.label |= Integer.MIN_VALUE;
    return ApiRepository.runLocked(this);
  }
}
