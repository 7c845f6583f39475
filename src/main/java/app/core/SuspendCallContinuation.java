/*
 * Resumable frame for a suspending flow emit routine: on resume it stores the result, flags the
 * label and calls the routine again with itself.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowKt__ChannelsKt;

/**
 * Continuation frame for FlowKt__ChannelsKt.emitAllImpl, holding the state it keeps across suspensions.
 */
public final class SuspendCallContinuation extends ContinuationImpl {
    public ChannelReceiver handler;
    public boolean isAcquired;
    public int label;
    public CancellableIterable receiver;
    public Object result;
    public SuspendCallback owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this frame as resumed rather than newly created.
        this.label |= Integer.MIN_VALUE;
        return FlowKt__ChannelsKt.access$emitAllImpl$FlowKt__ChannelsKt(null, null, false, this);
    }

    public SuspendCallContinuation(Continuation continuation) {
        super(continuation);
    }
}
