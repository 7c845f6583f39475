/*
 * Coroutine body that builds a channel layout from the activity's settings and selection, the
 * remote config and a search result's categories and streams, and returns it as the coroutine's
 * result without ever suspending.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.red.TvRedActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class TvRedConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvRedActivity activity;
    public final RemoteConfig config;
    public final SearchResult params;

    public TvRedConfigLoader(TvRedActivity tvRedActivity, RemoteConfig remoteConfig, SearchResult searchResult, Continuation continuation) {
        super(2, continuation);
        this.activity = tvRedActivity;
        this.config = remoteConfig;
        this.params = searchResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RemoteConfig remoteConfig = this.config;
        SearchResult searchResult = this.params;
        // Each create makes a fresh instance with the same activity, config and params; the scope
        // argument is not kept.
        return new TvRedConfigLoader(this.activity, remoteConfig, searchResult, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invocation runs a new instance, resumed with Unit.
        return ((TvRedConfigLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List gradients = ChannelLayout.gradients;
        TvRedActivity tvRedActivity = this.activity;
        // prefs must be set on the activity first; otherwise UninitializedPropertyAccessException
        // is thrown before any layout work.
        SettingsStore prefs = tvRedActivity.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        SearchResult searchResult = this.params;
        List items = searchResult.categories;
        // toSet takes a copy of the selection at this moment, dropping duplicates, so later
        // changes to the activity's list do not affect this layout.
        Set selection = CollectionsKt.toSet(tvRedActivity.selection);
        Map activityMap = ChannelLayout.activityMap(tvRedActivity);
        return ChannelLayout.buildLayout(prefs, this.config, items, searchResult.streams, searchResult.labeledStreams, selection, activityMap, null, false, false, false, 1920);
    }
}
