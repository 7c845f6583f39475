/*
 * Builds the channel screen's section list inside a coroutine body that runs straight through
 * without suspending. Provider groups become styled sections, or a fallback list is used when
 * there is no provider list. The adult group is put first and an adult section from ChannelLayout
 * is appended. All sections then feed a stream-id map, CategoryBuilder may reorder the list, and
 * everything is packed into a ChannelsResult. Every input is captured in final fields at
 * construction, and create copies them into a new instance for each run.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;

public final class ChannelListBuilder2 extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $availableProviders;
    public final List $fallbackChannels;
    public final VivoFacilActivity this$0;
    public final List $adultIds;
    public final List $currentPwd;
    public final List $adultGroup;
    public final List $allowedCatsList;
    public final List $courseCatsList;
    public final Set $hiddenCats;
    public final Map $providerCats;
    public final List $sortKeysList;
    /**
     * When false, the adult section still appears in the combined list, but its entries are
     * emptied.
     */
    public final boolean $settingsInitialized;

    public ChannelListBuilder2(List availableProviders, List fallbackChannels, VivoFacilActivity vivoFacilActivity, List adultIds, List currentPwd, List adultGroup, List allowedCatsList, List courseCatsList, Set hiddenCats, Map providerCats, List sortKeysList, boolean settingsInitialized, Continuation continuation) {
        super(2, continuation);
        this.$availableProviders = availableProviders;
        this.$fallbackChannels = fallbackChannels;
        this.this$0 = vivoFacilActivity;
        this.$adultIds = adultIds;
        this.$currentPwd = currentPwd;
        this.$adultGroup = adultGroup;
        this.$allowedCatsList = allowedCatsList;
        this.$courseCatsList = courseCatsList;
        this.$hiddenCats = hiddenCats;
        this.$providerCats = providerCats;
        this.$sortKeysList = sortKeysList;
        this.$settingsInitialized = settingsInitialized;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        List sortKeys = this.$sortKeysList;
        boolean initialized = this.$settingsInitialized;
        // The value argument is ignored and only the continuation changes, so each run works on
        // the same captured lists.
        return new ChannelListBuilder2(this.$availableProviders, this.$fallbackChannels, this.this$0, this.$adultIds, this.$currentPwd, this.$adultGroup, this.$allowedCatsList, this.$courseCatsList, this.$hiddenCats, this.$providerCats, sortKeys, initialized, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // Each invocation builds a fresh instance through create and runs its body with Unit as
        // the resumed value.
        return ((ChannelListBuilder2) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed value is handed to AppUiUtils.rethrowFailure before any work is done.
        AppUiUtils.rethrowFailure(result);
        ChannelGroup16 shownAdultSection = null;
        VivoFacilActivity activity = this.this$0;
        List providers = this.$availableProviders;
        List sections;
        // A null provider list selects the fallback sections; an empty but non-null list yields no
        // sections.
        if (providers != null) {
            ScreenConfig config = VivoFacilActivity.instance;
            AdultContentFilter adultContentFilter = AdultContentFilter.INSTANCE;
            SettingsStore prefs = activity.prefs;
            // prefs is read twice below, and either read throws the uninitialized-property
            // exception if the activity has not set it.
            if (prefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            BooleanPairPredicate filterState = AdultContentFilter.getFilterState(prefs);
            // Only the second component of the pair returned by splitFreeSources is turned into
            // sections here.
            Iterable visibleGroups = (Iterable) FreeSources.splitFreeSources(providers, filterState).getSecond();
            ArrayList builtSections = new ArrayList(CollectionsKt.collectionSizeOrDefault(visibleGroups, 10));
            sections = builtSections;
            int index = 0;
            for (Object item : visibleGroups) {
                int nextIndex = index + 1;
                // The counter is an int; once it wraps negative, the loop aborts through
                // throwIndexOverflow instead of looking up a negative style.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ProviderSection groupSpec = (ProviderSection) item;
                // The colour pair comes from VivoFacilActivity.defaultFilters at this position,
                // and the id is derived from the same position, so the nth visible group gets the
                // nth style and id.
                Pair2 style = (Pair2) TextFormat.elementAt(index, VivoFacilActivity.defaultFilters);
                int styleStart = ((Number) style.first).intValue();
                int styleEnd = ((Number) style.second).intValue();
                String sectionId = TextFormat.format(index, "__pq");
                String title = groupSpec.name;
                String icon = groupSpec.emoji;
                // An empty emoji is replaced by a fixed default icon, so every built section has
                // one.
                if (icon.length() == 0) {
                    icon = "\ud83d\udcfa";
                }
                Iterable entryPairs = groupSpec.categories;
                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(entryPairs, 10));
                for (kotlin.Pair entryPair : (Iterable<kotlin.Pair>) entryPairs) {
                    // Each category pair becomes an entry holding the category name and its stream
                    // list, with null as the second value.
                    entries.add(new ChannelEntry4((String) entryPair.getFirst(), null, (List) entryPair.getSecond()));
                }
                builtSections.add(new ChannelGroup16(sectionId, title, icon, styleStart, styleEnd, entries));
                index = nextIndex;
            }
        } else {
            sections = this.$fallbackChannels;
        }
        List gradients = ChannelLayout.gradients;
        SettingsStore settings = activity.prefs;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        EmptyList emptyList = EmptyList.INSTANCE;
        // The adult section builder always receives a list, so a missing provider list is passed
        // as empty.
        List providerList = providers == null ? emptyList : providers;
        ChannelGroup16 adultSection = ChannelLayout.buildAdultSection(settings, this.$adultIds, this.$currentPwd, providerList);
        // The adult group comes first, then the built or fallback sections.
        ArrayList combined = (ArrayList) CollectionsKt.plus(this.$adultGroup, sections);
        if (adultSection != null) {
            if (this.$settingsInitialized) {
                shownAdultSection = adultSection;
            } else {
                int styleStart = adultSection.colorStart;
                int styleEnd = adultSection.colorEnd;
                String sectionId = adultSection.key;
                String title = adultSection.title;
                String icon = adultSection.emoji;
                // without the flag the adult section is shown with no channels
                shownAdultSection = new ChannelGroup16(sectionId, title, icon, styleStart, styleEnd, emptyList);
            }
        }
        // listOfNotNull drops the adult section when buildAdultSection returned null, so it is
        // appended only when it exists.
        ArrayList allSections = (ArrayList) CollectionsKt.plus(combined, CollectionsKt.listOfNotNull(shownAdultSection));
        HashMap map = new HashMap();
        // Each stream is keyed by its id and the first stream seen for an id wins, so a channel
        // listed in several sections maps to its earliest occurrence in allSections order.
        for (ChannelGroup16 group : (ArrayList<ChannelGroup16>) allSections) {
            Iterator entryIterator = group.entries.iterator();
            while (entryIterator.hasNext()) {
                for (LiveStream liveStream : (List<LiveStream>) ((ChannelEntry4) entryIterator.next()).streams) {
                    Long streamId = new Long(liveStream.getStreamId());
                    if (map.get(streamId) == null) {
                        map.put(streamId, liveStream);
                    }
                }
            }
        }
        // Reordering is skipped only when the allowed and course category lists are equal and no
        // sections were built. Otherwise CategoryBuilder rewrites allSections using the stream
        // map, hidden and provider categories and sort keys.
        if (!Intrinsics.areEqual(this.$allowedCatsList, this.$courseCatsList) || !sections.isEmpty()) {
            CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
            allSections = CategoryBuilder.resolveTopSections(allSections, map, this.$hiddenCats, this.$providerCats, this.$allowedCatsList, this.$sortKeysList);
        }
        // The result carries the adult section exactly as ChannelLayout returned it, not the
        // emptied copy, alongside the lists and the map.
        return new ChannelsResult(sections, adultSection, map, allSections);
    }
}
