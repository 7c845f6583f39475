/*
 * Coroutine body that builds the section rows. It reads favorites from the presenter's store and
 * view counts loaded through the presenter's activity. It passes these, with the remote config and
 * account data, to the repository's channel-list builder. Each resulting group then becomes a
 * SectionRow whose id is its key prefixed with "sec:". The body finishes without suspending.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.RemoteConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

final public class SectionLoader2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final AccountChannels2 params;
    public final RemoteConfig config;
    public final PlayerController presenter;

    /**
     * The arity 2 given to the superclass matches the two arguments that invoke receives.
     */
    public SectionLoader2(PlayerController presenter, RemoteConfig remoteConfig, AccountChannels2 accountChannels2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.presenter = presenter;
        this.config = remoteConfig;
        this.params = accountChannels2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SectionLoader2(this.presenter, this.config, this.params, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs its body at once with Unit as
        // the resume value.
        return ((SectionLoader2) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine is resumed with a failure result, this rethrows that exception before
        // any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        ChannelRepository channelRepository = ChannelRepository.INSTANCE;
        PlayerController playerController = this.presenter;
        SettingsStore settingsStore = playerController.apiClient;
        Set favorites = settingsStore.getFavorites();
        List gradients = ChannelLayout.gradients;
        // The presenter's activity is cast to HomeActivity, so any other activity type throws a
        // ClassCastException here.
        Map viewCounts = ChannelLayout.loadViewCounts((HomeActivity) playerController.activity);
        RemoteConfig remoteConfig = this.config;
        Intrinsics.checkNotNullParameter(remoteConfig, "cfg");
        AccountChannels2 accountChannels2 = this.params;
        Intrinsics.checkNotNullParameter(accountChannels2, "d");
        ArrayList sections = ChannelRepository.INSTANCE.buildChannelList(settingsStore, remoteConfig, accountChannels2, favorites, viewCounts);
        // The list is presized to the number of sections, because every group produces exactly one
        // row.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
        Iterator it = sections.iterator();
        while (it.hasNext()) {
            ChannelGroup16 group = (ChannelGroup16) it.next();
            // For example, a group keyed "lat" with count 12 becomes a row with id "sec:lat",
            // title "Latinos" and count 12. A group keyed "news" becomes "sec:news" and keeps its
            // own title.
            String str = group.key;
            // The "lat" and "pais" sections get fixed titles; the rest keep their own label.
            arrayList.add(new SectionRow("sec:" + str, Intrinsics.areEqual(str, "lat") ? "Latinos" : Intrinsics.areEqual(str, "pais") ? "Otros países" : group.title, group.count));
        }
        // Rows keep the order that buildChannelList returned, one per group.
        return arrayList;
    }
}
