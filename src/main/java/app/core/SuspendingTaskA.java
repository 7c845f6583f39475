/*
 * Continuation for ChannelCacheRepository.loadChannelList: its fields carry that call's state
 * across suspension, and invokeSuspend re-enters loadChannelList with this object.
 */
package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingTaskA extends ContinuationImpl {
    public Object challengeType;
    public final ChannelCacheRepository repository;
    /**
     * label records where loadChannelList resumes.
     */
    public int label;
    public Object value;
    public Object extra;
    public List list;
    public Object identifier;
    public long longValue;
    public boolean flag;

    public SuspendingTaskA(ChannelCacheRepository channelCacheRepository, Continuation continuation) {
        super(continuation);
        this.repository = channelCacheRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value goes into identifier before loadChannelList is re-entered.
        this.identifier = obj;
        // Marca la llamada como reanudación
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadChannelList(null, false, this);
    }
}
