/*
 * Coroutine body that builds the channel layout for TvTarjetasActivity from the captured
 * RemoteConfig, ChannelRequest payload and a caller-supplied string set. invoke makes a fresh copy
 * through create and runs invokeSuspend once with Unit. The body doesn't suspend; it returns
 * ChannelLayout.buildLayout's result as the coroutine's value.
 */
package app.core;

import kotlin.coroutines.Continuation;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.tarjetas.TvTarjetasActivity;

import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TvTarjetasLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TvTarjetasActivity activity;
    public final RemoteConfig config;
    public final ChannelRequest payload;
    public final Set<String> extraList;

    public TvTarjetasLoader(TvTarjetasActivity tvTarjetasActivity, RemoteConfig remoteConfig, ChannelRequest channelRequest, Set<String> set, Continuation continuation) {
        super(2, continuation);
        this.activity = tvTarjetasActivity;
        this.config = remoteConfig;
        this.payload = channelRequest;
        this.extraList = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TvTarjetasLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TvTarjetasLoader(this.activity, this.config, this.payload, this.extraList, continuation);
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
        // extraList fills the slot the flujo loader gives its favorites set, and it is passed as
        // given. The first boolean is false here, where the flujo loader passes true, and the
        // trailing int is 1920 instead of 1664.
        return ChannelLayout.buildLayout(prefs, this.config, this.payload.providerCategories, this.payload.channels, this.payload.favorites, this.extraList, ChannelLayout.loadViewCounts(this.activity), null, false, false, false, 1920);
    }
}
