/*
 * Coroutine body that builds a map from each live stream's id to the group it belongs to. It first
 * groups all streams under the default category through SportsSchedule and keeps the groups whose
 * cachedInfo is set. It then tries to place the remaining streams by filtering them against each
 * Category7 whose status is "in". Streams matched by neither pass are left out of the returned
 * map.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class StreamGroupMapper extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String defaultCategory;

    public final List groups;

    public final List streams;

    public StreamGroupMapper(List list, List list2, String str, Continuation continuation) {
        // Arity 2 matches Function2: invoke receives the CoroutineScope and the continuation.
        super(2, continuation);
        this.streams = list;
        this.groups = list2;
        this.defaultCategory = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance with the same inputs and the new continuation.
        return new StreamGroupMapper(streams, groups, defaultCategory, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StreamGroupMapper) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any work starts.
        ResultKt.throwOnFailure(obj);
        HashMap map = new HashMap();
        // A set, so each category id is counted once; streams with a null id add nothing here.
        HashSet categoryIds = new HashSet();
        for (Object next : this.streams) {
            String categoryId = ((LiveStream) next).getCategoryId();
            if (categoryId != null) {
                categoryIds.add(categoryId);
            }
        }
        // Every category of the streams is mapped to the default category
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categoryIds, 10));
        // Sized from the count of distinct ids, with a floor of 16.
        Map categoryMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (Object categoryId : categoryIds) {
            categoryMap.put(categoryId, this.defaultCategory);
        }
        ArrayList topics = SportsSchedule.groupByCategory(this.streams, categoryMap);
        // applyCategories must run on the grouped topics before cachedInfo is read below.
        SportsSchedule.applyCategories(topics, this.groups);
        for (Topic sportsGroup : (ArrayList<Topic>) topics) {
            // Only topics with cachedInfo contribute. A stream found in several such topics ends
            // up mapped to the last one, because put overwrites.
            if (sportsGroup.cachedInfo != null) {
                for (LiveStream streamId : (List<LiveStream>) sportsGroup.signals) {
                    map.put(new Long(streamId.getStreamId()), sportsGroup);
                }
            }
        }
        List list = this.streams;
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            // Collects the streams not yet mapped. For example, with streams 1, 2 and 3 and only
            // stream 2 placed above, streams 1 and 3 go to the second pass.
            if (!map.containsKey(new Long(((LiveStream) next).getStreamId()))) {
                arrayList.add(next);
            }
        }
        // The second pass is skipped when every stream was already placed.
        if (!arrayList.isEmpty()) {
            ChannelFilter channelFilter = new ChannelFilter(arrayList);
            List<Category7> list2 = this.groups;
            String str = this.defaultCategory;
            for (Category7 category7 : list2) {
                if (Intrinsics.areEqual((Object) category7.status, (Object) "in")) {
                    // Each returned pair carries the matched LiveStream as its second element.
                    for (Pair2 pair2 : (List<Pair2>) channelFilter.filter(category7, 6)) {
                        LiveStream liveStream = (LiveStream) pair2.second;
                        Long l = new Long(liveStream.getStreamId());
                        // Earlier categories win: once a stream id has a non-null value, later
                        // matching categories leave it unchanged.
                        if (map.get(l) == null) {
                            map.put(l, SportsSchedule.assignMatches(category7, MediaUtils.singletonList2(liveStream), str));
                        }
                    }
                }
            }
        }
        // Keys are boxed Long stream ids, so lookups must use a Long and not an Integer.
        return map;
    }
}
