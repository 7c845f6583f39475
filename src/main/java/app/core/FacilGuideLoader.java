/*
 * Coroutine body that builds the rows for a TvFacilActivity from data already loaded. It passes
 * the activity's settings, the remote config, the account's groups, channels and guide, the
 * favourite ids and the activity's channel map to ChannelLayout.buildRows, and returns that result
 * unchanged. It never suspends, and create copies the four captured values into a fresh instance
 * for each continuation.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.facil.TvFacilActivity;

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

public final class FacilGuideLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set once by the constructor and never changed; create passes them on as they are.
     */
    public final RemoteConfig cfg;
    public final AccountData2 accountData;
    public final Set favIds;
    public final TvFacilActivity activity;

    public FacilGuideLoader(TvFacilActivity tvFacilActivity, RemoteConfig remoteConfig, AccountData2 accountData2, Set set, Continuation continuation) {
        super(2, continuation);
        this.activity = tvFacilActivity;
        this.cfg = remoteConfig;
        this.accountData = accountData2;
        this.favIds = set;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TvFacilActivity tvFacilActivity = this.activity;
        RemoteConfig remoteConfig = this.cfg;
        AccountData2 accountData2 = this.accountData;
        Set set = this.favIds;
        return new FacilGuideLoader(tvFacilActivity, remoteConfig, accountData2, set, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FacilGuideLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List list = ChannelLayout.gradients;

        TvFacilActivity tvFacilActivity = this.activity;
        SettingsStore settings = tvFacilActivity.prefs;
        // prefs is a lateinit property, so running this before the activity assigns it throws
        // UninitializedPropertyAccessException.
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        AccountData2 accountData2 = this.accountData;
        List list2 = accountData2.groups;
        // The channel map is loaded from the activity again on every run; nothing is cached here.
        Map q = ChannelLayout.loadChannelMap(tvFacilActivity);
        return ChannelLayout.buildRows(settings, this.cfg, list2, accountData2.channels, accountData2.guide, this.favIds, q, null, false, false, false, 1920);
    }
}
