/*
 * Coroutine body that builds the channel tab layout for a screen from the activity's settings, the
 * remote config, three captured lists and a captured map. create copies those captures into a
 * fresh instance per launch and invoke runs it at once; the body never suspends and returns the
 * layout list directly.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.appletv.TvAppleActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelLoaderContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvAppleActivity activity;
    public final List config;
    public final RemoteConfig extras;
    public final List items;
    public final List loaded;
    public final Map recent;

    /**
     * The last argument must be a HashMap, since create casts the stored map back to that type.
     */
    public ChannelLoaderContinuation(TvAppleActivity tvAppleActivity, RemoteConfig remoteConfig, List list, List list2, List list3, HashMap hashMap, Continuation continuation) {
        super(2, continuation);
        this.activity = tvAppleActivity;
        this.extras = remoteConfig;
        this.config = list;
        this.items = list2;
        this.loaded = list3;
        this.recent = hashMap;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChannelLoaderContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TvAppleActivity activity = this.activity;
        RemoteConfig remoteConfig = this.extras;
        List list = this.config;
        List list2 = this.items;
        List list3 = this.loaded;
        HashMap recent = (HashMap) this.recent;
        return new ChannelLoaderContinuation(activity, remoteConfig, list, list2, list3, recent, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List list = ChannelLayout.gradients;
        TvAppleActivity tvAppleActivity = this.activity;
        SettingsStore settingsStore = tvAppleActivity.prefs;
        // prefs is set late; if it was never set, the access error below is thrown rather than
        // null reaching the layout.
        if (settingsStore != null) {
            // Favorites are copied into a new set and counts come from
            // ChannelLayout.loadViewCounts at run time, so each launch sees the activity's current
            // values.
            return ChannelLayout.buildLayout(settingsStore, this.extras, this.config, this.items, this.loaded, CollectionsKt.toSet(tvAppleActivity.getFavorites()), ChannelLayout.loadViewCounts(tvAppleActivity), (HashMap) this.recent, false, false, false, 1792);
        }
        Intrinsics.throwUninitializedPropertyAccessException("prefs");
        throw null;
    }
}
