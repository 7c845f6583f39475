/*
 * Continuation for a suspending ApiRepository call. When resumed, it stores the result, sets the
 * sign bit of label, and re-enters continueWith with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends ContinuationImpl {
    public ApiRepository owner;
    public Object result;
    public int label;
    public final ApiRepository delegate;

    public SuspendStateMachine(ApiRepository api, Continuation completion) {
        super(completion);
        this.delegate = api;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return delegate.continueWith(null, null, this);
    }
}
