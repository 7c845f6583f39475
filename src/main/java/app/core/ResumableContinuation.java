package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumableContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public final CatalogFetcher owner;

    public ResumableContinuation(CatalogFetcher owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so invoke reuses this continuation
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
