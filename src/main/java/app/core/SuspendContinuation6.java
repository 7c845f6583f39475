/*
 * Continuation for DetailNavigator.loadDetails whose fields hold that call's saved values between
 * suspensions. When resumed, invokeSuspend stores the result, sets the top bit of stateFlags and
 * calls loadDetails again with this continuation.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import java.io.IOException;
import java.io.Serializable;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation6 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object value;
    public final DetailNavigator host;
    public int index;
    public Serializable arg1;
    public Serializable arg2;
    public Serializable arg3;
    public Serializable arg4;
    public Object receiver;
    public Object result;
    public int stateFlags;
    public Ref.ObjectRef coroutineHelper;

    public SuspendContinuation6(DetailNavigator host, Continuation continuation) {
        super(continuation);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR with Integer.MIN_VALUE sets only the sign bit, so the lower bits already in
        // stateFlags are kept.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.host.loadDetails(null, null, this);
    }
}
