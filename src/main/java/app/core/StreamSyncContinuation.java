/*
 * Coroutine body that goes through a list of live streams and, for each EPG-only stream with no
 * cached EPG, launches a StreamCacheLoader in the scope it runs in. A shared pending-id set keeps
 * a stream id from being loaded twice at once. The body only launches loaders and returns without
 * waiting for them.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.List;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import java.util.concurrent.ConcurrentHashMap;

public final class StreamSyncContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final List streams;
    public final SettingsStore context;
    /**
     * The same callback is handed to every loader launched from one run.
     */
    public final kotlin.jvm.functions.Function1 listener;

    public StreamSyncContinuation(List list, Continuation continuation, kotlin.jvm.functions.Function1 callback2, SettingsStore settingsStore) {
        super(2, continuation);
        this.streams = list;
        this.context = settingsStore;
        this.listener = callback2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SettingsStore settingsStore = this.context;
        kotlin.jvm.functions.Function1 callback2 = this.listener;
        StreamSyncContinuation streamSyncContinuation = new StreamSyncContinuation(this.streams, continuation, callback2, settingsStore);
        streamSyncContinuation.scope = obj;
        return streamSyncContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Starts the body at once with Unit as the incoming result.
        return ((StreamSyncContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown before any loader is launched.
        ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope2 = (kotlinx.coroutines.CoroutineScope) this.scope;
        for (LiveStream liveStream : (List<LiveStream>) this.streams) {
            ConcurrentHashMap concurrentHashMap = LiveUtils.cache;
            // Both checks must pass: streams that are not EPG-only, or that already have a cached
            // EPG, are skipped.
            if (LiveUtils.isEpgOnly(liveStream) && LiveUtils.getCachedEpg(liveStream.getStreamId()) == null) {
                Set set = LiveUtils.pendingIds;
                long streamId = liveStream.getStreamId();
                // only one loader per stream id at a time
                if (set.add(new Long(streamId))) {
                    // Set.add returns false when the id is already pending, so only the first
                    // caller launches. This method never removes ids from pendingIds.
                    CommonUtils.launchCoroutine(coroutineScope2, null, 0, new StreamCacheLoader(this.context, liveStream, this.listener, null), 3);
                }
            }
        }
        // Returns while the launched loaders may still be running in the scope.
        return Unit.INSTANCE;
    }
}
