/*
 * Coroutine continuation for SearchLiveActivity.filterStreams. When resumed, it stores the
 * incoming result, sets the top bit of suspendFlags, and calls filterStreams again with itself.
 * The call then continues from the state saved here.
 */
package app.core;

import com.lantatix.canales.SearchLiveActivity;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SearchLiveContinuation extends ContinuationImpl {

    public final SearchLiveActivity activity;
    public Object result;
    /**
     * Bit 31 is set on every resume by invokeSuspend.
     */
    public int suspendFlags;
    public List items;
    public SearchLiveActivity liveActivity;

    public SearchLiveContinuation(SearchLiveActivity activity, Continuation continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marca que se reanuda tras una suspensión.
        suspendFlags |= 0x80000000;
        return activity.filterStreams(null, this);
    }
}
