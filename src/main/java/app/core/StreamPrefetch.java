/*
 * Coroutine body that walks the given live streams. For each stream that is EPG-only and has no
 * cached list, it launches a StreamCacheWriter in the same scope with the shared prefs and
 * callback. create copies the captured values into a fresh instance and stores the scope in L$0,
 * where invokeSuspend reads it. The body itself never suspends and returns Unit once the loop
 * ends.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class StreamPrefetch extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final Function1 $callback;
    public final SettingsStore $prefs;
    public final List $streams;
    public Object L$0;

    public StreamPrefetch(ArrayList streams, SettingsStore prefs, Function1 callback, Continuation continuation) {
        super(2, continuation);
        this.$streams = streams;
        this.$prefs = prefs;
        this.$callback = callback;
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        StreamPrefetch streamPrefetch = new StreamPrefetch((ArrayList) this.$streams, this.$prefs, this.$callback, continuation);
        streamPrefetch.L$0 = obj;
        return streamPrefetch;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamPrefetch) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        for (LiveStream stream : (List<LiveStream>) this.$streams) {
            // The order of these checks matters. activeKeys.add runs last, so an id is claimed
            // only for streams that pass the other two tests. add returns false for an id already
            // present, which skips streams whose write was claimed earlier.
            if (EpgUtils.isEpgOnly(stream) && (EpgUtils.getCachedList(stream.getStreamId()) == null && EpgUtils.activeKeys.add(new Long(stream.getStreamId())))) {
                CommonUtils.launchCoroutine(coroutineScope, null, 0, new StreamCacheWriter(this.$prefs, stream, this.$callback, null), 3);
            }
        }
        return Unit.INSTANCE;
    }
}
