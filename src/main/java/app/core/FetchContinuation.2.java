package app.core;

import kotlin.coroutines.Continuation;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl
{
    public String first;
    public String second;
    public int state;
    public long timestamp;
    public Object result;
    public final ApiService service;
    public ApiService owner;
    
    public FetchContinuation(final ApiService service, final Continuation continuation) {
        super(continuation);
        this.service = service;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Sets the sign bit of state and keeps its other bits before fetch is re-entered with this
        // object.
        this.state |= Integer.MIN_VALUE;
        return this.service.fetch((String)null, (String)null, 0L, this);
    }
}
