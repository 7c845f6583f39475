/*
 * Holds the coroutine continuation state for GuardedLoader.load: a collector, intermediate results
 * and the resume label.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public ManagedResource collector;
    public Object result;
    public Object savedResult;
    public int label;
    public final GuardedLoader owner;

    public RetryContinuation(GuardedLoader guardedLoader, Continuation continuation) {
        super(continuation);
        this.owner = guardedLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.savedResult = obj;
        // The sign bit of label marks that load is being re-entered with this object, so load
        // resumes from the state stored here.
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
