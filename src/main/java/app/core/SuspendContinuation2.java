package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends ContinuationImpl {
    public Object result;
    public int label;
    public List results;
    public final SportsHelper owner;

    public SuspendContinuation2(SportsHelper liveMatchClient, Continuation continuation) {
        super(continuation);
        this.owner = liveMatchClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering formatStartTimes. The same null and false arguments
        // are passed on every resume.
        this.label |= Integer.MIN_VALUE;
        return this.owner.formatStartTimes(null, null, false, this);
    }
}
