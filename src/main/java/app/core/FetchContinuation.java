package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public final CategoryCache loader;
    public Object result;
    public int state;

    public FetchContinuation(CategoryCache repositoryImpl, Continuation continuation) {
        super(continuation);
        this.loader = repositoryImpl;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit marks a resume. hasAdultCategory is re-entered with this frame, which holds
        // the prior result.
        this.state |= Integer.MIN_VALUE;
        return loader.hasAdultCategory(null, this);
    }
}
