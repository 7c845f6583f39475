/*
 * Re-enters StreamFactory.loadPosterUrls each time the coroutine resumes, passing itself as the
 * continuation, so the call can pick up from its saved fields. invokeSuspend first stores the
 * resumed value in result and marks resultState.
 */
package app.core;

import kotlin.coroutines.Continuation;
import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for loadPosterUrls. The saved fields carry its state across suspension.
 */
public final class TtContinuation extends ContinuationImpl {
    public Context savedContext;
    public StreamFactory savedFactory;
    public int savedIndex;
    public Object result;
    public int resultState;
    public final StreamFactory factory;

    public TtContinuation(StreamFactory streamFactory, Continuation completion) {
        super(completion);
        this.factory = streamFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added and the lower bits are kept, so a resultState of 2 becomes
        // Integer.MIN_VALUE | 2.
        this.resultState |= Integer.MIN_VALUE;
        return this.factory.loadPosterUrls(null, null, null, 0, this);
    }
}
