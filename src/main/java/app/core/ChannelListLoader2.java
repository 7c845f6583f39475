/*
 * Builds the grouped channel sections for the VivoFacil screen and returns the top sections for
 * the current tag selection. A signature of the raw streams, the adult flag and the section
 * settings is computed first. If VivoFacilActivity.instance already holds a ScreenConfig built
 * from the same streams list with an equal signature, its sections are reused. Otherwise streams
 * are filtered by allowed category and, optionally, by an adult-keyword check, then grouped by
 * category and indexed by stream id. Sections are built from them and the new ScreenConfig is
 * stored in that static field. The body never returns the suspended marker, so it runs to
 * completion in one call.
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

public final class ChannelListLoader2 extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from its first argument.
     */
    public Object scope;
    /**
     * Feeds the signature and buildSections; the filtering and the cache identity check use
     * streams instead.
     */
    public final List rawStreams;
    public final boolean filterAdult;
    public final SectionConfig settings;
    public final Map categoryCache;
    public final Set selectedTags;
    public final Map lookup;
    public final List sections;
    public final List extras;
    public final List streams;
    /**
     * Streams whose category id is not in this set are dropped before grouping.
     */
    public final Set allowedCategoryIds;

    /**
     * categoryCache must really be a HashMap, because create casts it back to one.
     */
    public ChannelListLoader2(List list, boolean z, SectionConfig settings, HashMap map, Set set, Map map2, List list2, List list3, List list4, Set set2, Continuation continuation) {
        super(2, continuation);
        this.rawStreams = list;
        this.filterAdult = z;
        this.settings = settings;
        this.categoryCache = map;
        this.selectedTags = set;
        this.lookup = map2;
        this.sections = list2;
        this.extras = list3;
        this.streams = list4;
        this.allowedCategoryIds = set2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUiUtils.rethrowFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        List list = this.rawStreams;
        Boolean filter = this.filterAdult;
        SectionConfig maps = this.settings;
        // Compared below with the cached signature to detect changed settings or streams.
        List list3 = ArrayUtils2.buildSignature(list, filter, maps.sectionInfo, maps.sectionOverrides, this.categoryCache);
        ScreenConfig screenConfig = VivoFacilActivity.instance;
        ScreenConfig cached = VivoFacilActivity.instance;
        // The cached slots are reused while the stream list and its signature are unchanged.
        if (cached != null) {
            // The streams check is by identity, so a new list object with equal contents still
            // forces a rebuild. The signatures are compared with null-safe equals.
            if ((cached.de == this.streams && Intrinsics.areEqual(cached.en, list3)) != true) {
                cached = null;
            }
            if (cached != null) {
                CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
                return CategoryBuilder.resolveTopSections(cached.ir, cached.es, this.selectedTags, this.lookup, this.sections, this.extras);
            }
        }
        List list6 = this.streams;
        List list7 = this.rawStreams;
        Set set4 = this.selectedTags;
        Map map4 = this.lookup;
        List list8 = this.sections;
        ChannelListLoader2 channelListLoader2 = this;
        SectionConfig maps2 = channelListLoader2.settings;
        Map map5 = channelListLoader2.categoryCache;
        List list9 = channelListLoader2.extras;
        Set set5 = channelListLoader2.allowedCategoryIds;
        boolean z = channelListLoader2.filterAdult;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list6) {
            LiveStream liveStream = (LiveStream) obj;
            // With filterAdult false, every stream in an allowed category passes. With it true,
            // names flagged by containsAdultKeyword are also dropped.
            if (CollectionsKt.contains(set5, liveStream.getCategoryId()) && !(z && AdultContentFilter.containsAdultKeyword(liveStream.getName()))) {
                arrayList.add(obj);
            }
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj2 : arrayList) {
            String categoryId = ((LiveStream) obj2).getCategoryId();
            // A null category id is grouped under the empty-string key. The LinkedHashMap keeps
            // categories in first-seen order.
            if (categoryId == null) {
                categoryId = "";
            }
            Object arrayList2 = linkedHashMap.get(categoryId);
            if (arrayList2 == null) {
                // When no bucket exists yet, putNewList supplies the list that receives this
                // stream.
                arrayList2 = StringUtils3.putNewList(linkedHashMap, categoryId);
            }
            ((List) arrayList2).add(obj2);
        }
        // First stream seen for each stream id.
        HashMap map6 = new HashMap();
        Iterator it = linkedHashMap.values().iterator();
        while (it.hasNext()) {
            for (LiveStream liveStream2 : (List<LiveStream>) it.next()) {
                long streamId = liveStream2.getStreamId();
                Long lValueOf = Long.valueOf(streamId);
                // When a stream id appears in several categories, the stream from the earliest
                // category in group order is kept.
                if (map6.get(lValueOf) == null) {
                    map6.put(lValueOf, liveStream2);
                }
            }
        }
        CategoryBuilder categoryBuilder2 = CategoryBuilder.INSTANCE;
        ArrayList listBuildSections = CategoryBuilder.buildSections(list7, linkedHashMap, set4, map4, list8, maps2, map5, list9);
        // The cache entry records the exact streams list object and the signature, which the
        // identity and equality checks above compare on the next run.
        ScreenConfig screenConfig2 = new ScreenConfig(list6, list3, listBuildSections, map6, 1);
        ScreenConfig screenConfig3 = VivoFacilActivity.instance;
        // Publishing the result lets the next call with the same list and signature skip the
        // rebuild.
        VivoFacilActivity.instance = screenConfig2;
        // Both the cached and the fresh paths return through resolveTopSections with the same
        // selection inputs.
        return CategoryBuilder.resolveTopSections(screenConfig2.ir, screenConfig2.es, this.selectedTags, this.lookup, this.sections, this.extras);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        List list = this.rawStreams;
        boolean z = this.filterAdult;
        SectionConfig maps = this.settings;
        HashMap map = (HashMap) this.categoryCache;
        Set set = this.selectedTags;
        Map map2 = this.lookup;
        List list2 = this.sections;
        List list3 = this.extras;
        List list4 = this.streams;
        Set set2 = this.allowedCategoryIds;
        ChannelListLoader2 channelListLoader2 = new ChannelListLoader2(list, z, maps, map, set, map2, list2, list3, list4, set2, continuation);
        channelListLoader2.scope = obj;
        return channelListLoader2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a fresh instance and runs its body right away, with Unit as the resume value.
        return ((ChannelListLoader2) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
