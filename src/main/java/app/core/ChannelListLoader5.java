/*
 * Coroutine body that prepares the channel list for the home channels panel from a loaded
 * ChannelListData. Groups are laid out from the panel's layoutHelper settings, the remote config,
 * the data's categories, channels and extras, the filter and the activity's view counts, and only
 * groups whose key differs from "adu" and that hold an entry with streams are kept. The adult
 * section is built on its own from the same data, and the pair of both is the result. Each invoke
 * creates a fresh instance through create, and the body runs straight through without suspending.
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

public final class ChannelListLoader5 extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HomeChannelsPanel panel;
    public final RemoteConfig config;
    public final ChannelListData data;
    public final Set filter;

    public ChannelListLoader5(HomeChannelsPanel homeChannelsPanel, RemoteConfig remoteConfig, ChannelListData channelListData, Set set, Continuation continuation) {
        super(2, continuation);
        this.panel = homeChannelsPanel;
        this.config = remoteConfig;
        this.data = channelListData;
        this.filter = set;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance is built for every invocation, so captured fields are shared but
        // continuation state is not.
        return ((ChannelListLoader5) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChannelListLoader5(this.panel, this.config, this.data, this.filter, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List sections = ChannelLayout.DEFAULT_SECTIONS;
        SettingsStore settingsStore = this.panel.layoutHelper;
        RemoteConfig remoteConfig = this.config;
        ChannelListData channelListData = this.data;
        List list = channelListData.providerCategories;
        // The panel's activity must be a HomeActivity here, otherwise the cast throws
        // ClassCastException.
        Map map = ChannelLayout.loadViewCounts((HomeActivity) this.panel.activity);
        Iterable buildLayout = ChannelLayout.buildLayout(settingsStore, remoteConfig, list, channelListData.channels, channelListData.extras, this.filter, map, null, false, false, false, 1920);
        ArrayList arrayList = new ArrayList();
        // Keep non-adult groups that contain at least one entry with channels
        for (Object obj2 : buildLayout) {
            ChannelGroup16 channelGroup16 = (ChannelGroup16) obj2;
            if (!Intrinsics.areEqual(channelGroup16.key, "adu")) {
                List list2 = channelGroup16.entries;
                // For a List the Collection test always passes, so only non-empty entry lists are
                // scanned.
                if (!(list2 instanceof Collection) || !list2.isEmpty()) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        // The first entry with streams decides; breaking right after the add keeps
                        // each group in the result at most once.
                        if (!((ChannelEntry4) it.next()).streams.isEmpty()) {
                            arrayList.add(obj2);
                            break;
                        }
                    }
                }
            }
        }
        List sections2 = ChannelLayout.DEFAULT_SECTIONS;
        SettingsStore settingsStore2 = this.panel.layoutHelper;
        List list3 = channelListData.providerCategories;
        // Example: laid-out groups X, adu, Y where Y has only stream-less entries leave [X] as the
        // first element of the pair.
        return new Pair2(arrayList, ChannelLayout.buildAdultSection(settingsStore2, list3, channelListData.channels, channelListData.extras));
    }
}
