/*
 * Continuation for a suspend call into CommonUtils2.withTimeout. On resume it stores the result,
 * sets the top bit of suspendFlags, then calls withTimeout again with 0, null and itself.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class DelayContinuation extends ContinuationImpl {
    public Ref.ObjectRef flow;
    public Object lastResult;
    public int suspendFlags;

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        suspendFlags |= 0x80000000;
        return CommonUtils2.withTimeout(0L, null, this);
    }

    public DelayContinuation(Continuation continuation) {
        super(continuation);
    }
}
