/*
 * Builds the home carousel's data from a channel response. It lays out all channel groups, then
 * returns a Triple: up to 40 streams with valid icons, led by the "🔥  Más vistos" entry; up to 20
 * streams without valid icons; and a map naming each stream's group. The constructor captures the
 * screen, remote config and response. create copies them into a new instance, and invoke runs that
 * instance's body, which never suspends and returns the Triple directly.
 */
package app.core;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.RemoteConfig;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.text.Regex;
import kotlinx.coroutines.CoroutineScope;

public final class ChannelGroupsBuilder extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    /**
     * Supplies the rows holder, whose favorites feed buildLayout, and the activity used to load
     * view counts.
     */
    public final HomeCarouselScreen repository;

    public final RemoteConfig config;

    /**
     * Holds the categories, channels and entries that the layout is built from.
     */
    public final AccountSnapshot request;

    public ChannelGroupsBuilder(HomeCarouselScreen homeCarouselScreen, RemoteConfig remoteConfig, AccountSnapshot channelResponse, Continuation continuation) {
        super(2, continuation);
        this.repository = homeCarouselScreen;
        this.config = remoteConfig;
        this.request = channelResponse;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeCarouselScreen homeCarouselScreen = this.repository;
        RemoteConfig remoteConfig = this.config;
        AccountSnapshot channelResponse = this.request;
        return new ChannelGroupsBuilder(homeCarouselScreen, remoteConfig, channelResponse, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs on a new instance made by create, not on this one.
        return ((ChannelGroupsBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        List list = ChannelLayout.gradients;
        HomeCarouselScreen homeCarouselScreen = this.repository;
        // Favorites are passed as a set and view counts are loaded from the home activity. The
        // remaining arguments are fixed values.
        List<ChannelGroup16> listBuildLayout = ChannelLayout.buildLayout(homeCarouselScreen.rowsHolder, this.config, this.request.categories, this.request.channels, this.request.entries, CollectionsKt.toSet(homeCarouselScreen.rowsHolder.getFavorites()), ChannelLayout.loadViewCounts((HomeActivity) homeCarouselScreen.activity), null, true, false, false, 1664);
        // Maps each stream id to the title of the first regular group that lists it.
        HashMap hashMap = new HashMap();
        Iterator it = listBuildLayout.iterator();
        while (it.hasNext()) {
            for (ChannelEntry4 channelEntry4 : (List<ChannelEntry4>) ((ChannelGroup16) it.next()).entries) {
                String str = channelEntry4.name;
                // Streams in entries whose names start with the fire or star emoji are kept out of
                // the map. A stream listed both there and in a regular group is therefore named by
                // the regular group.
                if (!StringsKt.startsWith(str, "🔥", false) && !StringsKt.startsWith(str, "⭐", false)) {
                    Iterator it2 = channelEntry4.streams.iterator();
                    while (it2.hasNext()) {
                        hashMap.putIfAbsent(new Long(((LiveStream) it2.next()).getStreamId()), str);
                    }
                }
            }
        }
        // Flattens every stream of every entry, in layout order, with duplicates kept.
        ArrayList arrayList = new ArrayList();
        for (ChannelGroup16 channelGroup16 : listBuildLayout) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it3 = channelGroup16.entries.iterator();
            while (it3.hasNext()) {
                CollectionsKt.addAll(arrayList2, ((ChannelEntry4) it3.next()).streams);
            }
            CollectionsKt.addAll(arrayList, arrayList2);
        }
        // Only the first group is searched for an entry with exactly this name. When the layout is
        // empty or has no such entry, the list becomes empty.
        ChannelGroup16 channelGroup162 = (ChannelGroup16) CollectionsKt.firstOrNull(listBuildLayout);
        List list2 = null;
        Iterable list3 = channelGroup162 != null ? channelGroup162.entries : null;
        if (list3 != null) {
            Iterator it4 = list3.iterator();
            Object next = null;
            while (true) {
                if (!it4.hasNext()) {
                    next = null;
                    break;
                }
                next = it4.next();
                if (Intrinsics.areEqual(((ChannelEntry4) next).name, "🔥  Más vistos")) {
                    break;
                }
            }
            ChannelEntry4 channelEntry42 = (ChannelEntry4) next;
            if (channelEntry42 != null) {
                list2 = channelEntry42.streams;
            }
        }
        if (list2 == null) {
            list2 = EmptyList.INSTANCE;
        }
        // Top streams come first, then all streams. For example, top [A, B] and all [C, A, D] give
        // [A, B, C, A, D]; after the icon filter and the id pass, A appears once, ahead of C.
        List<LiveStream> listX0 = CollectionsKt.plus(list2, arrayList);
        ArrayList arrayList3 = new ArrayList();
        for (Object obj3 : listX0) {
            Regex patternMatcher = IconValidator.PATTERN;
            if (IconValidator.isValid(((LiveStream) obj3).getStreamIcon())) {
                arrayList3.add(obj3);
            }
        }
        HashSet hashSet = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object obj4 : arrayList3) {
            // A stream is kept only when addLongIfAbsent returns true for its id against this new
            // set, so later repeats of an id are dropped.
            if (UiHelpers.addLongIfAbsent(((LiveStream) obj4).getStreamId(), hashSet)) {
                arrayList4.add(obj4);
            }
        }
        List listG1 = CollectionsKt.take(arrayList4, 40);
        // Without a top-viewed entry, the icon-less list draws from all streams instead.
        if (list2.isEmpty()) {
            list2 = arrayList;
        }
        ArrayList arrayList5 = new ArrayList();
        Iterator it5 = list2.iterator();
        while (it5.hasNext()) {
            Object next2 = it5.next();
            Regex patternMatcher2 = IconValidator.PATTERN;
            // The test is reversed here: only streams whose icon fails IconValidator go into the
            // second list.
            if (!IconValidator.isValid(((LiveStream) next2).getStreamIcon())) {
                arrayList5.add(next2);
            }
        }
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList6 = new ArrayList();
        for (Object obj5 : arrayList5) {
            if (UiHelpers.addLongIfAbsent(((LiveStream) obj5).getStreamId(), hashSet2)) {
                arrayList6.add(obj5);
            }
        }
        // The second list gets its own id pass with a separate set and is then capped at 20.
        return new Triple(listG1, CollectionsKt.take(arrayList6, 20), hashMap);
    }
}
