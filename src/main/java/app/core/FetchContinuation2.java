/*
 * Keeps the locals of LiveListBuilder.loadCachedData (arguments, a flag, an offset and a list)
 * across suspension points. On resume it records the result, sets the label's sign bit to mark a
 * resumption and re-enters loadCachedData with itself, passing null and false for the other
 * arguments.
 */
package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation2 extends ContinuationImpl {
    public Object firstArg;
    public boolean flag;
    public int label;
    public long offset;
    public final LiveListBuilder owner;
    public Object result;
    public List items;
    public Object secondArg;
    public Object thirdArg;

    public FetchContinuation2(LiveListBuilder liveListBuilder, Continuation continuation) {
        super(continuation);
        this.owner = liveListBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCachedData(null, false, this);
    }
}
