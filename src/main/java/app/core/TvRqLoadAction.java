/*
 * Suspend lambda that builds the channel layout for a TvRqActivity from a remote config and a
 * channel snapshot. create copies the captured activity, config and snapshot into a fresh instance
 * bound to the given continuation. invoke does the same and runs that instance at once.
 * invokeSuspend produces the result in one pass and never suspends.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.rqtv.TvRqActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class TvRqLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RemoteConfig config;
    public final TvRqActivity activity;
    public final ChannelSnapshot snapshot;

    public TvRqLoadAction(TvRqActivity tvRqActivity, RemoteConfig remoteConfig, ChannelSnapshot channelSnapshot, Continuation completion) {
        super(2, completion);
        this.activity = tvRqActivity;
        this.config = remoteConfig;
        this.snapshot = channelSnapshot;
    }


    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TvRqActivity tvRqActivity = this.activity;
        RemoteConfig remoteConfig = this.config;
        ChannelSnapshot channelSnapshot = this.snapshot;
        return new TvRqLoadAction(tvRqActivity, remoteConfig, channelSnapshot, continuation);
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TvRqLoadAction) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object suspendX) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(suspendX);
        List list = ChannelLayout.gradients;
        TvRqActivity tvRqActivity = this.activity;
        SettingsStore sessionStore = tvRqActivity.prefs;
        if (sessionStore != null) {
            // The layout draws on the activity's settings store, the snapshot's categories,
            // streams and pairs, and the view counts loaded for the activity. toSet turns
            // favoriteIds into a new set, so later edits to the activity's list do not reach this
            // layout.
            return ChannelLayout.buildLayout(sessionStore, this.config, this.snapshot.categories, this.snapshot.streams, this.snapshot.pairs, CollectionsKt.toSet(tvRqActivity.favoriteIds), ChannelLayout.loadViewCounts(this.activity), null, true, false, false, 1664);
        }
        // Throws UninitializedPropertyAccessException naming prefs if the activity's settings
        // store was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
