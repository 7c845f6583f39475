package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.rqtv.TvRqActivity;

import java.util.List;

import app.core.ZL0;
import app.core.ZR;
import app.core.ar;
import app.core.sr;
import app.core.tr;
import app.core.wA0;

/**
 * Coroutine body that builds the channel layout from a config and a snapshot. create copies the
 * captured values for each new run.
 */
public final class TvRqLoadAction extends wA0 implements Function22 {
    public final RemoteConfig config;
    public final TvRqActivity activity;
    public final ChannelSnapshot snapshot;

    public TvRqLoadAction(TvRqActivity tvRqActivity, RemoteConfig remoteConfig, ChannelSnapshot channelSnapshot, ar completion) {
        super(2, completion);
        this.activity = tvRqActivity;
        this.config = remoteConfig;
        this.snapshot = channelSnapshot;
    }


    @Override
    public final ar create(Object obj, ar continuation) {
        TvRqActivity tvRqActivity = this.activity;
        RemoteConfig remoteConfig = this.config;
        ChannelSnapshot channelSnapshot = this.snapshot;
        return new TvRqLoadAction(tvRqActivity, remoteConfig, channelSnapshot, continuation);
    }


    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((TvRqLoadAction) create((sr) coroutineScope, (ar) continuation)).invokeSuspend(ZL0.a);
    }


    @Override
    public final Object invokeSuspend(Object suspendX) {
        tr coroutineSingletons = tr.COROUTINE_SUSPENDED;
        // A failure delivered on resume surfaces here, before any layout is built.
        AppUiUtils.rethrowFailure(suspendX);
        List list = ChannelLayout.gradients;
        TvRqActivity tvRqActivity = this.activity;
        SettingsStore sessionStore = tvRqActivity.prefs;
        if (sessionStore != null) {
            // Favorites are passed as a set. The mask 1664 = 1024 + 512 + 128 marks which optional
            // arguments take their defaults.
            return ChannelLayout.buildLayout$default(sessionStore, this.config, this.snapshot.streams, this.snapshot.categories, this.snapshot.sections, CollectionUtils.toSet(tvRqActivity.favoriteIds), ChannelLayout.loadViewCounts(this.activity), null, true, false, false, 1664);
        }
        ZR.r0("prefs");
        throw null;
    }
}
