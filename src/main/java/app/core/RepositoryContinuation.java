/*
 * Resumption state for ApiRepository.fetch, holding the result handed back on resume and a step
 * label, and calling fetch again with itself.
 */
package app.core;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository owner;

    public RepositoryContinuation(ApiRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit is set on label before re-entering fetch, so the step number and this flag
        // travel together in one int.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
