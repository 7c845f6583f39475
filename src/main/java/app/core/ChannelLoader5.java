/*
 * Coroutine body that builds the channel layout for a TvXdgoActivity from a ChannelCache snapshot
 * and a RemoteConfig. create copies the three captured values into a fresh instance bound to the
 * given continuation. invoke runs that copy's invokeSuspend. invokeSuspend returns the built
 * layout directly and never suspends.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.xdgo.TvXdgoActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Builds the channel layout from the activity's settings and the cached channel lists.
public final class ChannelLoader5 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvXdgoActivity activity;
    public final ChannelCache state;
    public final RemoteConfig config;

    public ChannelLoader5(TvXdgoActivity tvXdgoActivity, RemoteConfig remoteConfig, ChannelCache cached, Continuation continuation) {
        super(2, continuation);
        this.activity = tvXdgoActivity;
        this.config = remoteConfig;
        this.state = cached;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelLoader5(this.activity, this.config, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is made for each call, so every run has its own continuation.
        return ((ChannelLoader5) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result passes through rethrowFailure before any layout work starts.
        AppUiUtils.rethrowFailure(obj);
        return ChannelLayout.buildLayout(
            this.activity.prefs,
            this.config,
            this.state.categories,
            this.state.streams,
            this.state.pairs,
            CollectionsKt.toSet(this.activity.favorites),
            ChannelLayout.loadViewCounts(this.activity),
            null,
            true,
            false,
            false,
            1664
        );
    }
}
