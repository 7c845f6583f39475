/*
 * Builds the channel layout for the SoloTV activity from a provider account and a remote config.
 * It reads the activity's prefs, favorites and stored view counts, and passes them with the
 * account's categories, channels and sources to ChannelLayout.buildLayout. The layout is returned
 * directly, without suspending.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.solotv.TvSoloActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelLoadCoroutine2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvSoloActivity activity;
    public final RemoteConfig config;
    public final ProviderAccount query;

    public ChannelLoadCoroutine2(TvSoloActivity tvSoloActivity, RemoteConfig remoteConfig, ProviderAccount providerAccount, Continuation continuation) {
        super(2, continuation);
        this.activity = tvSoloActivity;
        this.config = remoteConfig;
        this.query = providerAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        List gradients = ChannelLayout.gradients;
        SettingsStore prefs = this.activity.prefs;
        // prefs is a late-initialised property. If it is still unset, the intrinsic throws the
        // uninitialised-property exception, so the throw null after it is never reached.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ProviderAccount providerAccount = this.query;
        RemoteConfig remoteConfig = this.config;
        List list = providerAccount.providerCategories;
        // The favorites list is turned into a set before it is handed to the layout builder.
        Set favoriteSet = CollectionsKt.toSet(this.activity.favorites);
        Map vc = ChannelLayout.loadViewCounts(this.activity);
        return ChannelLayout.buildLayout(prefs, remoteConfig, list, providerAccount.channels, providerAccount.sources, favoriteSet, vc, null, true, false, false, 1664);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoteConfig remoteConfig = this.config;
        ProviderAccount providerAccount = this.query;
        ChannelLoadCoroutine2 channelLoadCoroutine2 = new ChannelLoadCoroutine2(this.activity, remoteConfig, providerAccount, continuation);
        return channelLoadCoroutine2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance and runs its body synchronously, with Unit as the resume value.
        return ((ChannelLoadCoroutine2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
