/*
 * Runs as a coroutine body that builds the channel layout for an activity from a remote config and
 * from a provider account's categories, channels and sources. create copies the captured activity,
 * config and account into a fresh instance for each run. invoke creates that instance and calls
 * invokeSuspend, which does all the work in one step without suspending.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.ibopro.TvIboProActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

public final class LoadChannelsAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvIboProActivity activity;

    public final RemoteConfig config;

    public final ProviderAccount channelSource;

    public LoadChannelsAction(TvIboProActivity tvIboProActivity, RemoteConfig remoteConfig, ProviderAccount categoryPayload, Continuation continuation) {
        super(2, continuation);
        this.activity = tvIboProActivity;
        this.config = remoteConfig;
        this.channelSource = categoryPayload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadChannelsAction(activity, config, channelSource, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadChannelsAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);

        List list = ChannelLayout.gradients;

        SettingsStore settingsStore = activity.prefs;

        // prefs must already be set on the activity. If it is still null, the standard
        // uninitialized-property exception for "prefs" is thrown below.
        if (settingsStore != null) {
            List list2 = channelSource.providerCategories;

            // The favorites are converted to a set, and loadViewCounts is called on every run. The
            // trailing flags and the 1664 are passed to buildLayout unchanged.
            return ChannelLayout.buildLayout(settingsStore, config, list2, channelSource.channels, channelSource.sources, CollectionsKt.toSet(activity.favorites), ChannelLayout.loadViewCounts(activity), null, true, false, false, 1664);
        }

        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
