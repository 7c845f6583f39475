/*
 * Coroutine body that builds a channel layout for the activity from a remote config and a channel
 * snapshot, both captured at construction. create copies those captures onto a new continuation,
 * and invoke runs that copy with Unit.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.xciptv.TvXciptvActivity;

import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;

/** Builds the channel layout of TvXciptvActivity from the remote config and a channel snapshot. */
public final class XciptvConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvXciptvActivity this$0;
    public final RemoteConfig $rc;
    public final ChannelListSnapshot $snap;

    public XciptvConfigLoader(TvXciptvActivity tvXciptvActivity, RemoteConfig remoteConfig, ChannelListSnapshot channelListSnapshot, Continuation continuation) {
        super(2, continuation);
        this.this$0 = tvXciptvActivity;
        this.$rc = remoteConfig;
        this.$snap = channelListSnapshot;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new XciptvConfigLoader(this.this$0, this.$rc, this.$snap, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((XciptvConfigLoader) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is passed to rethrowFailure before any other work.
        AppUiUtils.rethrowFailure(obj);
        TvXciptvActivity activity = this.this$0;
        SettingsStore prefs = activity.prefs;
        // prefs must be initialised on the activity, otherwise
        // UninitializedPropertyAccessException is thrown.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        ChannelListSnapshot snap = this.$snap;
        // toSet copies the favourite ids, so later changes to the activity's list do not alter
        // this layout.
        Set favorites = CollectionsKt.toSet(activity.favoriteIds);
        Map viewCounts = ChannelLayout.loadViewCounts(activity);
        // No suspension point occurs, so the layout is built and returned in a single call to
        // invokeSuspend.
        return ChannelLayout.buildLayout(prefs, this.$rc, snap.providerCategories, snap.channels, snap.extras, favorites, viewCounts, null, true, false, false, 1664);
    }
}
