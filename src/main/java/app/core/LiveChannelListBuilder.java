/*
 * A coroutine body that builds the live-channel search list for BuscarWtActivity.
 * ChannelLayout.buildLayout produces channel groups from the activity settings, the RemoteConfig,
 * the source's lists, the excluded set and the stored view counts. The groups' entries are then
 * flattened. With sportsOnly false, every group except key "adu" is kept. With it true, only
 * groups "eve" and "dep" are kept, with a fallback to name matching against the sports pattern.
 * Each stream then becomes a Pair2 of a normalized name and a SearchItem2.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;
import com.lantatix.canales.temas.worldtv.BuscarWtActivity;
import com.lantatix.canales.temas.worldtv.DeportesWtActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.text.Regex;

public final class LiveChannelListBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BuscarWtActivity activity;
    public final ChannelListData source;
    public final RemoteConfig config;
    public final Set excluded;
    public final boolean sportsOnly;

    public LiveChannelListBuilder(BuscarWtActivity buscarWtActivity,
                           RemoteConfig config, ChannelListData source, Set set, boolean z,
                           Continuation continuation) {
        super(2, continuation);
        this.activity = buscarWtActivity;
        this.config = config;
        this.source = source;
        this.excluded = set;
        this.sportsOnly = z;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LiveChannelListBuilder(this.activity, this.config, this.source, this.excluded, this.sportsOnly, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Coroutine entry point: binds a new instance to the continuation and runs its body at
        // once with Unit.
        return ((LiveChannelListBuilder) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        List list;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        List gradients = ChannelLayout.gradients;
        BuscarWtActivity baseActivity = this.activity;
        SettingsStore prefs = baseActivity.getSettings();
        List hiddenIds = this.source.providerCategories;
        List hiddenNames = this.source.channels;
        List prefixes = this.source.extras;
        Set excluded = this.excluded;
        Map map = ChannelLayout.loadViewCounts(baseActivity);
        boolean sportsOnly = this.sportsOnly;
        Iterable iterable = ChannelLayout.buildLayout(prefs, config, hiddenIds, hiddenNames, prefixes, excluded, map, null, !sportsOnly, false, false, 1664);
        // Regular search: drop the "adu" group and join the entries of all other groups in layout
        // order.
        if (!sportsOnly) {
            ArrayList list1 = new ArrayList<>();
            for (Object obj2 : iterable) {
                if (!Intrinsics.areEqual(((ChannelGroup16) obj2).key, "adu")) {
                    list1.add(obj2);
                }
            }
            list = new ArrayList<>();
            for (ChannelGroup16 channelInfo : (ArrayList<ChannelGroup16>) list1) {
                CollectionsKt.addAll(list, channelInfo.entries);
            }
        } else {
            // Sports search: first gather the entries of groups "eve" and "dep" only.
            ArrayList list1 = new ArrayList<>();
            for (Object obj3 : iterable) {
                ChannelGroup16 channelInfo = (ChannelGroup16) obj3;
                if (Intrinsics.areEqual(channelInfo.key, "eve") || Intrinsics.areEqual(channelInfo.key, "dep")) {
                    list1.add(obj3);
                }
            }
            ArrayList list2 = new ArrayList<>();
            for (ChannelGroup16 channelInfo : (ArrayList<ChannelGroup16>) list1) {
                CollectionsKt.addAll(list2, channelInfo.entries);
            }
            // An empty result becomes null so the fallback runs. For example, a layout with no
            // "eve" or "dep" group falls through to name filtering.
            if (!(!list2.isEmpty())) {
                list2 = null;
            }
            if (list2 != null) {
                list = list2;
            } else {
                // Fallback: among the entries of every group except "adu", keep those whose name,
                // after stripMarks and upper-casing, contains a match of the sports pattern.
                ArrayList list3 = new ArrayList<>();
                for (Object obj4 : iterable) {
                    if (!Intrinsics.areEqual(((ChannelGroup16) obj4).key, "adu")) {
                        list3.add(obj4);
                    }
                }
                ArrayList list4 = new ArrayList<>();
                for (ChannelGroup16 channelInfo : (ArrayList<ChannelGroup16>) list3) {
                    CollectionsKt.addAll(list4, channelInfo.entries);
                }
                list = new ArrayList<>();
                for (Object obj3 : list4) {
                    ChannelEntry4 sectionItem = (ChannelEntry4) obj3;
                    Regex sportsFilter = DeportesWtActivity.Companion.getSportsPattern();
                    String normalize = TextNormalizer.stripMarks(sectionItem.name);
                    // Locale.ROOT keeps case mapping independent of the device language, so
                    // pattern matching behaves the same everywhere.
                    Locale locale = Locale.ROOT;
                    String upper = normalize.toUpperCase(locale);
                    Intrinsics.checkNotNullExpressionValue(upper, "toUpperCase(...)");
                    if (sportsFilter.containsMatchIn(upper)) {
                        list.add(obj3);
                    }
                }
            }
        }
        // set collects stream ids through addLongIfAbsent, and each stream is emitted only when
        // that call returns true.
        HashSet set = new HashSet<>();
        ArrayList result = new ArrayList<>();
        for (Object obj3 : list) {
            ChannelEntry4 section = (ChannelEntry4) obj3;
            // Skips the two sections with exactly these labels, so their streams are added only if
            // they also appear under another section.
            if (!Intrinsics.areEqual(section.name, "\ud83d\udd25  Más vistos") && !Intrinsics.areEqual(section.name, "⭐  Favoritos")) {
                CategoryListLoader2 categoryListLoader2 = CategoryListLoader2.INSTANCE;
                String rawName = section.name;
                String catName = categoryListLoader2.normalizeCategoryName(rawName);
                Iterator it = section.streams.iterator();
                while (it.hasNext()) {
                    LiveStream liveStream = (LiveStream) it.next();
                    if (UiHelpers.addLongIfAbsent(liveStream.getStreamId(), set)) {
                        String name = TextNormalizer.stripMarks(liveStream.getName());
                        String name2 = name.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(name2, "toLowerCase(...)");
                        // The SearchItem2 keeps the raw stream name, the normalized category name
                        // and the section's whole stream list. The Pair2 key is the name after
                        // stripMarks and Locale.ROOT lower-casing.
                        SearchItem2 item = new SearchItem2(liveStream.getName(), catName, null, liveStream, section.streams);
                        result.add(new Pair2(name2, item));
                    }
                }
            }
        }
        return result;
    }
}
