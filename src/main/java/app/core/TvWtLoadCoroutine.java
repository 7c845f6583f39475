/*
 * Coroutine body that builds a channel layout from the activity's settings, the remote config, the
 * provider categories, channels and extras, the selected ids and view counts loaded from the
 * activity. It has no suspension points, so it finishes in one step and returns the result of
 * buildLayout directly.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.worldtv.TvWtActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class TvWtLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvWtActivity activity;
    public final RemoteConfig config;
    public final ProviderChannels state;
    public final Set selectedIds;

    public TvWtLoadCoroutine(TvWtActivity tvWtActivity, RemoteConfig remoteConfig, ProviderChannels providerChannels, Set set, Continuation continuation) {
        super(2, continuation);
        this.activity = tvWtActivity;
        this.config = remoteConfig;
        this.state = providerChannels;
        this.selectedIds = set;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured values with the new continuation, so each run uses a fresh instance.
        return new TvWtLoadCoroutine(this.activity, this.config, this.state, this.selectedIds, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TvWtLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through rethrowFailure before any layout work starts.
        AppUiUtils.rethrowFailure(obj);
        List list = ChannelLayout.gradients;
        return ChannelLayout.buildLayout(this.activity.getPrefs(), this.config, this.state.provCats, this.state.canales, this.state.extras, this.selectedIds, ChannelLayout.loadViewCounts(this.activity), null, true, false, false, 1664);
    }
}
