package app.core;

import com.lantatix.canales.temas.original.NetEo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the state of loadLiveChannels across suspension; source, target and channels are restored when
 * it resumes.
 */
public final class NetEoContinuation extends ContinuationImpl {
    public Object result;
    public NetEo source;
    public NetEo target;
    public LiveChannelData channels;
    public int label;
    public final NetEo this$0;

    public NetEoContinuation(NetEo netEo, Continuation continuation) {
        super(continuation);
        this.this$0 = netEo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumption, so loadLiveChannels continues from label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadLiveChannels(this);
    }
}
