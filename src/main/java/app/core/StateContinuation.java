/*
 * Holds the state that DetailService.resume keeps between suspension points: saved locals, the
 * value it was resumed with, and the state label.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class StateContinuation extends ContinuationImpl {
    public DetailService holder;
    public StateHolder state;
    public Object result;
    public int labelBits;
    public final DetailService this$0;

    public StateContinuation(DetailService detailService, Continuation continuation) {
        super(continuation);
        this.this$0 = detailService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption, so resume continues from the saved
        // label with this object instead of starting fresh.
        this.labelBits |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
