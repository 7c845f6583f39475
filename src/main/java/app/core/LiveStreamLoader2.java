/*
 * Computes the top sections for the live screen inside a coroutine. Streams are first filtered by
 * ArrayUtils2.filterStreams. If the ScreenConfig held in VivoFacilActivity.instance was built from
 * the same liveStreams list and the same filter result, its tags and lookup are reused. Otherwise
 * liveStreams are filtered by enabled category and adult keywords, grouped by category and indexed
 * by stream id. The result is packed into a new ScreenConfig that replaces the shared instance,
 * and sections are resolved through CategoryBuilder.resolveTopSections.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class LiveStreamLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receives the value passed to create, which invokeSuspend reads back as the CoroutineScope.
     */
    public Object pendingResult;
    public final List streams;
    public final boolean hideAdult;
    /**
     * Its second and first maps are passed to filterStreams, and the whole pair goes to
     * buildSections.
     */
    public final Pair2 cacheState;
    public final Map categoryLookup;
    public final Set sectionKeys;

    public LiveStreamLoader2(List streams, boolean hideAdult, Pair2 cacheState, HashMap categoryLookup, Set sectionKeys, Map sectionLookup, List extraSections, List customSections, List liveStreams, Set enabledCategoryIds, Continuation continuation) {
        super(2, continuation);
        this.streams = streams;
        this.hideAdult = hideAdult;
        this.cacheState = cacheState;
        this.categoryLookup = categoryLookup;
        this.sectionKeys = sectionKeys;
        this.sectionLookup = sectionLookup;
        this.extraSections = extraSections;
        this.customSections = customSections;
        this.liveStreams = liveStreams;
        this.enabledCategoryIds = enabledCategoryIds;
    }

    public final Map sectionLookup;
    public final List extraSections, customSections, liveStreams;
    public final Set enabledCategoryIds;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // All captured values are copied to the new instance; categoryLookup is cast back to
        // HashMap because the constructor requires that type.
        LiveStreamLoader2 liveVideoFile = new LiveStreamLoader2(this.streams, this.hideAdult, this.cacheState, (HashMap) this.categoryLookup, this.sectionKeys, this.sectionLookup, this.extraSections, this.customSections, this.liveStreams, this.enabledCategoryIds, continuation);
        liveVideoFile.pendingResult = obj;
        return liveVideoFile;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveStreamLoader2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.pendingResult;
        List streams = this.streams;
        Boolean adultContent = this.hideAdult;
        Pair2 cacheState = this.cacheState;
        // This filtered result is both compared with the cached one and stored in the new
        // ScreenConfig, so reuse depends on equals over its elements.
        List filteredStreams = ArrayUtils2.filterStreams(streams, adultContent, (Map) cacheState.second, (Map) cacheState.first, this.categoryLookup);
        ScreenConfig initialCache = VivoFacilActivity.instance;
        ScreenConfig midScreenData = VivoFacilActivity.instance;
        // liveStreams is compared by reference while the filter result is compared with equals, so
        // a new list object holding the same streams still forces a rebuild.
        if (midScreenData != null) {
            // The cached sections are reused only for the same stream list and filter result.
            if (midScreenData.entries != this.liveStreams || !Intrinsics.areEqual(midScreenData.flags, filteredStreams)) {
                midScreenData = null;
            }
            if (midScreenData != null) {
                CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
                return CategoryBuilder.resolveTopSections(
                        (List) midScreenData.tags, (Map) midScreenData.lookup,
                        this.sectionKeys, this.sectionLookup, this.extraSections, this.customSections);
            }
        }
        List list = this.liveStreams;
        List filteredStreams2 = filteredStreams;
        Set set2 = this.sectionKeys;
        Map map = this.sectionLookup;
        List list4 = this.extraSections;
        Map map2 = this.categoryLookup;
        List list5 = this.customSections;
        Set categoryIds = this.enabledCategoryIds;
        boolean z = this.hideAdult;
        ArrayList arrayList = new ArrayList();
        // A stream is kept when its category id is in enabledCategoryIds and, if hideAdult is set,
        // its name contains no adult keyword.
        for (Object element : list) {
            if (CollectionsKt.contains(categoryIds, ((LiveStream) element).getCategoryId())) {
                if (z) {
                    AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
                    if (AdultContentFilter.containsAdultKeyword(((LiveStream) element).getName())) {
                        continue;
                    }
                }
                arrayList.add(element);
            }
        }
        // LinkedHashMap keeps categories in the order in which their first stream appears; a null
        // category id is grouped under the empty string.
        LinkedHashMap grouped = new LinkedHashMap();
        for (Object element : arrayList) {
            String catId = ((LiveStream) element).getCategoryId();
            if (catId == null) {
                catId = "";
            }
            Object orPut = grouped.get(catId);
            if (orPut == null) {
                orPut = GroupingUtils.putNewList(grouped, catId);
            }
            ((List) orPut).add(element);
        }
        // When one stream id appears under several categories, the first one met in grouping order
        // wins; id 7 in category "1" and then in "2" maps to the stream from "1".
        HashMap newLookupMap = new HashMap();
        Iterator iterator = grouped.values().iterator();
        while (iterator.hasNext()) {
            for (LiveStream livestream : (List<LiveStream>) iterator.next()) {
                long streamId = livestream.getStreamId();
                Long id = new Long(streamId);
                if (newLookupMap.get(id) == null) {
                    newLookupMap.put(id, livestream);
                }
            }
        }
        CategoryBuilder categoryBuilder2 = CategoryBuilder.INSTANCE;
        // Sections are built from the filtered stream list; the enabled-category filter above feeds
        // grouped.
        ScreenConfig data = new ScreenConfig(
                list,
                filteredStreams,
                CategoryBuilder.buildSections(
                        filteredStreams2,
                        grouped,
                        set2,
                        map,
                        list4,
                        cacheState,
                        map2,
                        list5),
                newLookupMap,
                0);
        ScreenConfig savedData = VivoFacilActivity.instance;
        // Publishing the new config lets a later run with the same list and filter result take the
        // reuse path above.
        VivoFacilActivity.instance = data;
        CategoryBuilder categoryBuilder3 = CategoryBuilder.INSTANCE;
        return CategoryBuilder.resolveTopSections(
                (List) data.tags, (Map) data.lookup, this.sectionKeys, this.sectionLookup, this.extraSections, this.customSections);
    }
}
