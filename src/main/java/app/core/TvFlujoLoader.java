/*
 * Coroutine body that builds the channel layout for TvFlujoActivity from the captured RemoteConfig
 * and AccountChannels payload. invoke makes a fresh copy through create and runs invokeSuspend
 * once with Unit. The body doesn't suspend: it returns ChannelLayout.buildLayout's result directly
 * as the coroutine's value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.flujo.TvFlujoActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TvFlujoLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TvFlujoActivity activity;
    public final RemoteConfig config;
    public final AccountChannels payload;

    public TvFlujoLoader(TvFlujoActivity tvFlujoActivity, RemoteConfig remoteConfig, AccountChannels accountChannels, Continuation continuation) {
        super(2, continuation);
        this.activity = tvFlujoActivity;
        this.config = remoteConfig;
        this.payload = accountChannels;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TvFlujoLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TvFlujoLoader(this.activity, this.config, this.payload, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspendState = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        // prefs has to be set on the activity before this runs; if it isn't, an
        // UninitializedPropertyAccessException is thrown here.
        SettingsStore prefs = this.activity.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // toSet takes a new set of the activity's current favorites, so later changes to that list
        // don't reach this build. View counts are loaded from the activity at the same moment. The
        // trailing flags and 1664 differ from the tarjetas loader, which passes false and 1920.
        return ChannelLayout.buildLayout(prefs, this.config, this.payload.providerCategories, this.payload.channels, this.payload.favorites, CollectionsKt.toSet(this.activity.getFavorites()), ChannelLayout.loadViewCounts(this.activity), null, true, false, false, 1664);
    }
}
