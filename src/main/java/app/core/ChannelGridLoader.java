/*
 * Coroutine body that builds the channel grid for a TV home panel from already cached stream data.
 * It lays out groups from the panel's settings, the remote config, provider categories, channels,
 * extras, the filter set and stored view counts, then keeps only groups not keyed "adu" that have
 * at least one entry with streams. The adult section is built separately from the same data, and
 * both results are returned together as a Pair2. invoke always makes a fresh instance through
 * create before running the body, which has no suspension point and finishes in one pass.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.RemoteConfig;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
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

public final class ChannelGridLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TvHomePanel panel;
    public final RemoteConfig config;
    public final ChannelListData streams;
    public final Set filter;

    public ChannelGridLoader(TvHomePanel tvHomePanel, RemoteConfig remoteConfig, ChannelListData cachedStreams, Set set, Continuation continuation) {
        super(2, continuation);
        this.panel = tvHomePanel;
        this.config = remoteConfig;
        this.streams = cachedStreams;
        this.filter = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Running the body on a copy bound to the new continuation lets one instance be invoked
        // repeatedly without sharing continuation state.
        return ((ChannelGridLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelGridLoader(this.panel, this.config, this.streams, this.filter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List sections = ChannelLayout.DEFAULT_SECTIONS;
        SettingsStore settingsStore = this.panel.hub;
        RemoteConfig remoteConfig = this.config;
        ChannelListData cachedStreams = this.streams;
        List list = cachedStreams.providerCategories;
        // View counts come from the panel's activity, which must be a HomeActivity or the cast
        // throws ClassCastException.
        Map map = ChannelLayout.loadViewCounts((HomeActivity) this.panel.activity);
        Iterable buildLayout = ChannelLayout.buildLayout(settingsStore, remoteConfig, list, cachedStreams.channels, cachedStreams.extras, this.filter, map, null, false, false, false, 1920);
        ArrayList arrayList = new ArrayList();
        // Keep non-adult groups that contain at least one entry with channels
        for (Object obj2 : buildLayout) {
            ChannelGroup16 channelGroup16 = (ChannelGroup16) obj2;
            if (!Intrinsics.areEqual(channelGroup16.key, "adu")) {
                List list2 = channelGroup16.entries;
                // The Collection test is always true for a List, so this reduces to a non-empty
                // check; groups with no entries are skipped without iterating.
                if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // One entry with a non-empty stream list is enough; the break ends the
                        // scan after the add, so a group is never added twice.
                        if (!((ChannelEntry4) it.next()).streams.isEmpty()) {
                            arrayList.add(obj2);
                            break;
                        }
                    }
                }
            }
        }
        List sections2 = ChannelLayout.DEFAULT_SECTIONS;
        SettingsStore settingsStore2 = this.panel.hub;
        List list3 = cachedStreams.providerCategories;
        // The kept list preserves buildLayout's order, e.g. groups A, adu, B, C where every entry
        // of C has empty streams give [A, B].
        return new Pair2(arrayList, ChannelLayout.buildAdultSection(settingsStore2, list3, cachedStreams.channels, cachedStreams.extras));
    }
}
