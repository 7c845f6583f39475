/*
 * Suspension frame for a suspending call on fQ. Its fields keep the caller's saved values across a
 * suspension, and on resumption it calls a on the outer fQ with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;

import app.core.fQ;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FunctionContinuation extends ContinuationImpl {
    public fQ savedOwner;
    public ProcessingStep savedStep;
    public Object savedValue;
    public final fQ outer;
    public Object result;
    public int label;

    public FunctionContinuation(fQ owner, Continuation continuation) {
        super(continuation);
        this.outer = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, which the Kotlin coroutine convention uses to mark a frame
        // that is being resumed rather than newly started.
        this.label |= Integer.MIN_VALUE;
        return this.outer.a(this);
    }
}
