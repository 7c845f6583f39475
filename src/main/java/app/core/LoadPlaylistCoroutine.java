/*
 * Coroutine body that builds the live channel list for a screen. create copies the captured NetEo
 * and LiveChannelData into a new instance, invoke creates and runs one from a scope, and
 * invokeSuspend hands the source's mode and the activity straight to
 * LiveListBuilder.buildChannelList.
 */
package app.core;

import com.lantatix.canales.temas.original.NetEo;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class LoadPlaylistCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetEo $source;
    public final LiveChannelData $activity;

    public LoadPlaylistCoroutine(NetEo eo, LiveChannelData channelList2, Continuation continuation) {
        super(2, continuation);
        this.$source = eo;
        this.$activity = channelList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadPlaylistCoroutine(this.$source, this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadPlaylistCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // This rethrows if the coroutine was resumed with a failure. The body has no suspension
        // point, so it runs once and returns the built list directly.
        ResultKt.throwOnFailure(obj);
        LiveListBuilder liveListBuilder = LiveListBuilder.INSTANCE;
        return LiveListBuilder.INSTANCE.buildChannelList(this.$source.mode, this.$activity);
    }
}
