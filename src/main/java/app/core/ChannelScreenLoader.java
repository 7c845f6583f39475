/*
 * Builds the channel screen's state in one coroutine body. It turns the request's catalog into
 * sections and adds sections built by the activity for categories keyed "adu" and for the selected
 * group. From the catalog sections it derives one channel list whose order comes from the remote
 * configuration or from a comparator. Configured numbers in the remote "numeros" object move
 * numbered channels to the front and give every listed channel a label. create and invoke rebuild
 * the loader with a new continuation and run invokeSuspend, which returns a ChannelScreenState
 * with the ordered list, an id-to-channel map, an id-to-section-name map, all sections and the
 * number labels.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

public final class ChannelScreenLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelRequest source;
    public final String query;
    public final TvKaiActivity activity;

    /**
     * When true and a group is selected, the activity builds that group's sections; when false, a
     * single placeholder section stands in for it.
     */
    public final boolean refresh;

    public ChannelScreenLoader(ChannelRequest cargarPantallaCanales, String query, TvKaiActivity tvKaiActivity, boolean refresh, Continuation completion) {
        super(2, completion);
        this.source = cargarPantallaCanales;
        this.query = query;
        this.activity = tvKaiActivity;
        this.refresh = refresh;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies the captured request, query, activity and refresh flag, so each run starts from
        // the same inputs with the new continuation.
        return new ChannelScreenLoader(this.source, this.query, this.activity, this.refresh, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelScreenLoader) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The body has no suspension point, so it runs from here to the return in one call.
        AppUiUtils.rethrowFailure(result);
        VodCatalog vodCatalog = VodCatalog.INSTANCE;
        ChannelRequest cargarPantallaCanales = this.source;
        ArrayList catalogGroups = VodCatalog.flattenGroups(cargarPantallaCanales);
        ArrayList sections = new ArrayList(CollectionsKt.collectionSizeOrDefault(catalogGroups, 10));
        // One ChannelSection per flattened group, keeping the group's id, name and streams.
        for (CategoryData catalogGroup : (ArrayList<CategoryData>) catalogGroups) {
            sections.add(new ChannelSection(catalogGroup.id, catalogGroup.name, catalogGroup.streams));
        }
        ArrayList adultCategories = new ArrayList();
        Iterator categoryIterator = cargarPantallaCanales.categories.iterator();
        while (categoryIterator.hasNext()) {
            Object category = categoryIterator.next();
            // Only categories whose key equals "adu" exactly go through the activity's builder.
            // Their sections are left out of the main list and the numbering, but they appear in
            // the lookup maps and in the final section list.
            if (Intrinsics.areEqual(((ChannelGroup16) category).key, "adu")) {
                adultCategories.add(category);
            }
        }
        ArrayList adultSections = new ArrayList();
        Iterator it = adultCategories.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(adultSections, TvKaiActivity.buildCategories(this.activity, (ChannelGroup16) it.next()));
        }
        ApiRepository apiRepository = ApiRepository.INSTANCE;
        JSONObject config = ApiRepository.remoteConfigJson();
        JSONArray cats;
        int catCount;
        // optJSONArray gives null when "cats" is absent or not an array, and that counts as zero
        // categories.
        if (config != null && (cats = config.optJSONArray("cats")) != null) {
            catCount = cats.length();
        } else {
            catCount = 0;
        }
        // The remote configuration defines its own order when it lists categories or channels
        boolean hasRemoteOrder;
        // With no categories listed, a non-empty "canales" object on its own still marks the order
        // as remote.
        if (catCount <= 0) {
            JSONObject canales;
            int channelCount;
            if (config != null && (canales = config.optJSONObject("canales")) != null) {
                channelCount = canales.length();
            } else {
                channelCount = 0;
            }
            hasRemoteOrder = channelCount > 0;
        } else {
            hasRemoteOrder = true;
        }
        ArrayList allChannels = new ArrayList();
        // Only the catalog sections feed the main list; adult and selected sections are not
        // included.
        for (ChannelSection section : (ArrayList<ChannelSection>) sections) {
            CollectionsKt.addAll(allChannels, section.channels);
        }
        HashSet seenIds = new HashSet();
        ArrayList uniqueChannels = new ArrayList();
        List orderedChannels = uniqueChannels;
        for (Object channel : allChannels) {
            // Filters by stream id through addLongIfAbsent against seenIds, which persists across
            // the loop, so each decision depends on the ids met earlier in catalog order.
            if (UiHelpers.addLongIfAbsent(((LiveStream) channel).getStreamId(), seenIds)) {
                uniqueChannels.add(channel);
            }
        }
        // A local sort applies only when the remote configuration defines no order; otherwise the
        // catalog order is kept.
        if (!hasRemoteOrder) {
            orderedChannels = CollectionsKt.sortedWith(orderedChannels, new SortComparator6(cargarPantallaCanales, 10));
        }
        JSONObject numbers = config != null ? config.optJSONObject("numeros") : null;
        List selectedSections = EmptyList.INSTANCE;
        List numbered;
        if (numbers != null && numbers.length() != 0) {
            ArrayList numberedChannels = new ArrayList();
            numbered = numberedChannels;
            for (LiveStream liveStream : (List<LiveStream>) orderedChannels) {
                String optString = numbers.optString(String.valueOf(liveStream.getStreamId()));
                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                // A missing, non-numeric, zero or negative entry produces no pair. For example,
                // "7" pairs 7 with the channel, while "0" or "x" drops it.
                Number number = StringsKt.toIntOrNull(optString);
                Pair2 entry = (number == null || (number = (number.intValue() > 0 ? number : null)) == null) ? null : new Pair2(new Integer(number.intValue()), liveStream);
                if (entry != null) {
                    numberedChannels.add(entry);
                }
            }
        } else {
            numbered = selectedSections;
        }
        if (!numbered.isEmpty()) {
            // Numbered channels come first, in the order ItemComparator(29) gives their pairs; the
            // remaining channels follow in their earlier relative order.
            Iterable sortedEntries = CollectionsKt.sortedWith(numbered, new ItemComparator(29));
            ArrayList numberedFirst = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedEntries, 10));
            for (Pair2 entry : (Iterable<Pair2>) sortedEntries) {
                numberedFirst.add((LiveStream) entry.second);
            }
            ArrayList remaining = new ArrayList();
            for (LiveStream liveStream : (List<LiveStream>) orderedChannels) {
                boolean unnumbered = true;
                // This is a linear scan over numbered for each channel, so the cost grows with the
                // product of both list sizes.
                for (Pair2 entry : (List<Pair2>) numbered) {
                    if (((LiveStream) entry.second).getStreamId() == liveStream.getStreamId()) {
                        unnumbered = false;
                        break;
                    }
                }
                if (unnumbered) {
                    remaining.add(liveStream);
                }
            }
            orderedChannels = CollectionsKt.plus(numberedFirst, remaining);
        }
        // Stays empty when no channel has a valid configured number, so no labels are produced in
        // that case.
        HashMap numberLabels = new HashMap();
        if (!numbered.isEmpty()) {
            for (Pair2 entry : (List<Pair2>) numbered) {
                numberLabels.put(new Long(((LiveStream) entry.second).getStreamId()), String.valueOf(((Number) entry.first).intValue()));
            }
            Iterator entries = numbered.iterator();
            if (!entries.hasNext()) {
                throw new NoSuchElementException();
            }
            // numbered is non-empty here, so the empty check cannot fire; highest ends as the
            // largest configured number.
            int highest = ((Number) ((Pair2) entries.next()).first).intValue();
            while (entries.hasNext()) {
                int value = ((Number) ((Pair2) entries.next()).first).intValue();
                if (highest < value) {
                    highest = value;
                }
            }
            // Channels without a configured number continue after the highest one
            for (LiveStream liveStream : (List<LiveStream>) orderedChannels) {
                // With configured numbers 3 and 7 and two unnumbered channels, those two get "8"
                // and "9" in list order. Channels that share a configured number get the same
                // label.
                if (!numberLabels.containsKey(new Long(liveStream.getStreamId()))) {
                    highest++;
                    numberLabels.put(new Long(liveStream.getStreamId()), String.valueOf(highest));
                }
            }
        }
        ArrayList combined = (ArrayList) CollectionsKt.plus(sections, adultSections);
        ArrayList combinedChannels = new ArrayList();
        for (ChannelSection section : (ArrayList<ChannelSection>) combined) {
            CollectionsKt.addAll(combinedChannels, section.channels);
        }
        // Sizes the map for the combined channel count, never below 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(combinedChannels, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        // A repeated id overwrites the stored channel with the later one but keeps its first
        // insertion position.
        for (Object channel : combinedChannels) {
            linkedHashMap.put(new Long(((LiveStream) channel).getStreamId()), channel);
        }
        HashMap sectionNames = new HashMap();
        for (ChannelSection section : (ArrayList<ChannelSection>) CollectionsKt.plus(sections, adultSections)) {
            Iterator channels = section.channels.iterator();
            while (channels.hasNext()) {
                // putIfAbsent lets the first section containing a channel give its name. Catalog
                // sections are visited before adult ones.
                sectionNames.putIfAbsent(new Long(((LiveStream) channels.next()).getStreamId()), section.name);
            }
        }
        ChannelGroup16 canal = cargarPantallaCanales.selected;
        List built;
        // With no selected group, selectedSections stays the empty list.
        if (canal != null) {
            if (this.refresh) {
                built = TvKaiActivity.buildCategories(this.activity, canal);
            } else {
                VodCatalog catalog = VodCatalog.INSTANCE;
                String title = VodCatalog.cleanTitle(canal.title);
                // Without refresh, the selected group is shown as one "__lock__" section titled
                // with the cleaned title and holding no channels, because selectedSections is
                // still empty at this point.
                built = CollectionsKt.listOf(new ChannelSection("__lock__", title, selectedSections));
            }
        } else {
            built = null;
        }
        if (built != null) {
            selectedSections = built;
        }
        // Selected sections are visited last, so they only name channels that no earlier section
        // named.
        for (ChannelSection section : (List<ChannelSection>) selectedSections) {
            Iterator channels = section.channels.iterator();
            while (channels.hasNext()) {
                sectionNames.putIfAbsent(new Long(((LiveStream) channels.next()).getStreamId()), section.name);
            }
        }
        // Final order: a "__todos__" section titled with the query and holding the ordered main
        // list, then the catalog, adult and selected sections.
        ArrayList plus = (ArrayList) CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.listOf(new ChannelSection("__todos__", this.query, orderedChannels)), sections), adultSections), selectedSections);
        return new ChannelScreenState(orderedChannels, linkedHashMap, sectionNames, plus, numberLabels);
    }
}
