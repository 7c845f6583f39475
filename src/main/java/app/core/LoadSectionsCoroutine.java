/*
 * Background step that resolves the master activity's current group filter to one section of its
 * channel list. It returns that section's playable entries as ChannelGroup11 items, each pairing
 * an entry name with its streams. The channel list is rebuilt on each run from the activity's
 * prefs, its favorite ids as a set, and view counts loaded from the activity. The result keeps
 * entry order and is empty when no section matches.
 */
package app.core;

import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.master.TvMasterActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class LoadSectionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TvMasterActivity activity;
    public final RemoteConfig cfg;
    public final AccountChannels2 d;

    public LoadSectionsCoroutine(TvMasterActivity tvMasterActivity, RemoteConfig remoteConfig, AccountChannels2 d, Continuation continuation) {
        super(2, continuation);
        this.activity = tvMasterActivity;
        this.cfg = remoteConfig;
        this.d = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Copies the captured activity, config and account data into a new instance bound to the
        // given continuation.
        return new LoadSectionsCoroutine(this.activity, this.cfg, this.d, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((LoadSectionsCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUiUtils.rethrowFailure(result);
        ChannelRepository channels = ChannelRepository.INSTANCE;
        TvMasterActivity tvMasterActivity = this.activity;
        SettingsStore settingsStore = tvMasterActivity.prefs;
        Iterable iterable = null;
        if (settingsStore == null) {
            // Reading prefs before the activity has set it throws Kotlin's uninitialized-property
            // error; the null throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        String str = tvMasterActivity.getGroupFilter();
        Set set = CollectionsKt.toSet(tvMasterActivity.favoriteIds);
        List list = ChannelLayout.gradients;
        Map m = ChannelLayout.loadViewCounts(tvMasterActivity);
        RemoteConfig cfg = this.cfg;
        Intrinsics.checkNotNullParameter(cfg, "cfg");
        AccountChannels2 d = this.d;
        Intrinsics.checkNotNullParameter(d, "d");
        // Throws if getGroupFilter returned null.
        Intrinsics.checkNotNullParameter(str, "grupo");
        ChannelGroup16 section = null;
        // Sections are addressed by the "sec:" prefix plus their key
        Iterator iterator2 = ChannelRepository.INSTANCE.buildChannelList(settingsStore, cfg, d, set, m).iterator();
        while (true) {
            if (iterator2.hasNext()) {
                Object element = iterator2.next();
                // For example, a filter of "sec:dep" selects the first section whose key is "dep",
                // and a filter without the "sec:" prefix matches no section.
                if (Intrinsics.areEqual("sec:" + ((ChannelGroup16) element).key, str)) {
                    section = (ChannelGroup16) element;
                    break;
                }
            } else {
                break;
            }
        }
        ChannelGroup16 seg = section;
        if (seg != null) {
            iterable = seg.entries;
        }
        Iterable iterable2 = iterable;
        // With no matching section, iterable is still null and becomes an empty list, so the
        // method returns an empty list rather than null.
        if (iterable2 == null) {
            iterable2 = EmptyList.INSTANCE;
        }
        ArrayList<ChannelEntry4> nonEmptyEntries = new ArrayList<>();
        for (Object element : iterable2) {
            // Entries with no streams are dropped before mapping.
            if (!((ChannelEntry4) element).streams.isEmpty()) {
                nonEmptyEntries.add((ChannelEntry4) element);
            }
        }
        ArrayList groups = new ArrayList(CollectionsKt.collectionSizeOrDefault(nonEmptyEntries, 10));
        for (ChannelEntry4 channelEntry4 : nonEmptyEntries) {
            groups.add(new ChannelGroup11(channelEntry4.name, channelEntry4.streams));
        }
        return groups;
    }
}
