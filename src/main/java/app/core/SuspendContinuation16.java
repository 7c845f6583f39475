/*
 * Suspension frame for ChannelRepository.loadCachedCategories. Its fields keep that function's
 * local values across a suspend point, and resuming calls back into the same function with this
 * frame.
 */
package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation16 extends ContinuationImpl {
    public SettingsStore prefs;
    public List results;
    public List items;
    public boolean loading;
    public boolean refreshed;
    public ChannelCacheLock source;
    public long timestamp;
    public String key;
    public int page;
    public Object result;
    public int labelBits;
    public final ChannelRepository owner;

    public SuspendContinuation16(ChannelRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of labelBits marks this frame as being resumed. The null and false
        // arguments that follow are therefore placeholders, because the saved fields carry the
        // real state.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadCachedCategories(null, false, false, this);
    }
}
