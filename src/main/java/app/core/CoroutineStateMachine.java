package app.core;

public final class CoroutineStateMachine extends ContinuationImpl2 {
  public Mutex delegate;
  public Object result;
  public int label;

  public CoroutineStateMachine(Continuation completion) {
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label, then re-enters runLocked with this continuation.
    this.label |= Integer.MIN_VALUE;
    return ApiRepository.runLocked(this);
  }
}
