/*
 * Suspension frame for ChannelRepository.hasVisibleCategories. On resume, it stores the incoming
 * result, sets the sign bit of label, and calls that method again with itself as the continuation.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendResultWrapper extends ContinuationImpl {
    public Object result;
    public int label;
    public final ChannelRepository owner;

    public SuspendResultWrapper(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.owner = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.hasVisibleCategories(null, this);
    }
}
