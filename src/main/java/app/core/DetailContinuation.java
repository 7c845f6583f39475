/*
 * Holds the suspended state of DetailActivityBase.loadRecommendations. The fields keep the host,
 * locals, stage and resume label between suspensions. invokeSuspend stores the resumed value, sets
 * the label's high bit, and calls loadRecommendations again with this continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailContinuation extends ContinuationImpl {
    public final DetailActivityBase host;
    public DetailActivityBase detail;
    public Object result;
    public int labelBits;
    public long offset;
    public int stage;

    public DetailContinuation(DetailActivityBase detailActivityBase, Continuation completion) {
        super(completion);
        this.host = detailActivityBase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // high bit marks a resumed call for the state machine
        this.labelBits |= 0x80000000;
        return this.host.loadRecommendations(0, 0L, this);
    }
}
