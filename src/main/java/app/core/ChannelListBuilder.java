/*
 * Builds the channel list for the activity as a coroutine body. It turns the optional category
 * data into ChannelGroup16 groups, or uses the fallback channels, adds an adult section built from
 * the provider data, indexes the streams by id and returns all of it in a ChannelsResult. create
 * copies every captured input into a new instance with the given continuation, and invoke runs
 * that copy's invokeSuspend, which does the work in one pass with no suspension point. The
 * activity's prefs must be initialized first, or an uninitialized-property exception is thrown.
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
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.ChannelResult;
import kotlin.coroutines.Continuation;

/**
 * Each instance is a single-use coroutine body, so all inputs sit in final fields that create can
 * copy for each run.
 */
public final class ChannelListBuilder extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Raw category data; when null, fallbackChannels is used instead and the adult section is built
    * from an empty list.
    */
   public final List categories;
   public final List fallbackChannels;
   public final VivoFacilActivity activity;
   public final List providerCategories;
   public final List providerChannels;
   public final List favorites;
   public final List hiddenIds;
   public final List recentIds;
   public final Set blockedIds;
   public final Map extraMap;
   public final List pendingList;
   /**
    * When true, the adult group in allGroups keeps its channels; when false, only its header is
    * kept.
    */
   public final boolean replaceCurrent;

   public ChannelListBuilder(List categories, List fallbackChannels, VivoFacilActivity activity, List providerCategories, List providerChannels, List favorites, List hiddenIds, List recentIds, Set blockedIds, Map extraMap, List pendingList, boolean replaceCurrent, Continuation completion) {
      // Arity 2 matches the (scope, continuation) pair that invoke receives.
      super(2, completion);
      this.categories = categories;
      this.fallbackChannels = fallbackChannels;
      this.activity = activity;
      this.providerCategories = providerCategories;
      this.providerChannels = providerChannels;
      this.favorites = favorites;
      this.hiddenIds = hiddenIds;
      this.recentIds = recentIds;
      this.blockedIds = blockedIds;
      this.extraMap = extraMap;
      this.pendingList = pendingList;
      this.replaceCurrent = replaceCurrent;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ChannelListBuilder(this.categories, this.fallbackChannels, this.activity, this.providerCategories, this.providerChannels, this.favorites, this.hiddenIds, this.recentIds, this.blockedIds, this.extraMap, this.pendingList, this.replaceCurrent, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // The scope is only cast here; create ignores it, and the new instance starts with Unit as
      // its result.
      return ((ChannelListBuilder)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Handles the resumed result before any work starts; the value is not otherwise used.
      AppUiUtils.rethrowFailure(result);
      ChannelGroup16 adultGroup = null;
      VivoFacilActivity activity = this.activity;
      List categories = this.categories;
      List channels;
      if (categories != null) {
         ScreenConfig screenConfig = VivoFacilActivity.instance;
         AdultContentFilter filter = AdultContentFilter.INSTANCE;
         SettingsStore prefs = activity.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
         }

         BooleanPairPredicate filterState = AdultContentFilter.getFilterState(prefs);
         // Only the second part of the split becomes groups; the first part is dropped here.
         Iterable sections = (Iterable)FreeSources.splitFreeSources(categories, filterState).getSecond();
         // Presized to the section count when sections is a collection, otherwise to 10.
         ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
         channels = groups;
         int index = 0;
         for (Object item : sections) {
            int nextIndex = index + 1;
            // index only goes negative after int overflow, which the Kotlin helper reports as an
            // exception.
            if (index < 0) {
               CollectionsKt.throwIndexOverflow();
               throw null;
            }

            ProviderSection section = (ProviderSection)item;
            // Each section takes the pair at its own position in defaultFilters; the two numbers
            // become the group's colorStart and colorEnd, as the adult-section copy below shows.
            Pair2 colors = (Pair2)TextHelpers.itemAt(index, VivoFacilActivity.defaultFilters);
            int zeroFlag = ((Number)colors.first).intValue();
            int members = ((Number)colors.second).intValue();
            // The key is built from the section position and a fixed suffix, so sections in one
            // build get different keys.
            String key = TextHelpers.concat(index, "__pq");
            String title = section.name;
            String icon = section.emoji;
            // A section with an empty emoji gets a fixed fallback icon.
            if (icon.length() == 0) {
               icon = "\ud83d\udcfa";
            }

            Iterable sectionChannels = section.categories;
            ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sectionChannels, 10));
            for (kotlin.Pair pair : (Iterable<kotlin.Pair>)sectionChannels) {
               // Each pair becomes one entry: first is the entry name, second is the list later
               // read as its streams.
               entries.add(new ChannelEntry4((String)pair.getFirst(), null, (List)pair.getSecond()));
            }

            groups.add(new ChannelGroup16(key, title, icon, zeroFlag, members, entries));
            index = nextIndex;
         }
      } else {
         // The fallback list is used as is and is also what the result returns as channels.
         channels = this.fallbackChannels;
      }

      List gradients = ChannelLayout.gradients;
      SettingsStore prefs = activity.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
         throw null;
      }

      EmptyList emptyList = EmptyList.INSTANCE;
      List sourceCategories = categories == null ? emptyList : categories;
      // May return null, in which case no adult group is added below.
      ChannelGroup16 adultSection = ChannelLayout.buildAdultSection(prefs, this.providerCategories, this.providerChannels, sourceCategories);
      // Favorites come first, so in the id map below their streams win over the same id in later
      // groups.
      ArrayList withFavorites = (ArrayList) CollectionsKt.plus(this.favorites, channels);
      if (adultSection != null) {
         if (this.replaceCurrent) {
            adultGroup = adultSection;
         } else {
            // same section header, but without its channels
            adultGroup = new ChannelGroup16(adultSection.key, adultSection.title, adultSection.emoji, adultSection.colorStart, adultSection.colorEnd, emptyList);
         }
      }

      // listOfNotNull drops a null adult group, so allGroups is favorites, then channels, then the
      // adult group when present.
      List allGroups = CollectionsKt.plus(withFavorites, CollectionsKt.listOfNotNull(adultGroup));
      HashMap streamsById = new HashMap<>();
      for (ChannelGroup16 group : (List<ChannelGroup16>)allGroups) {
         Iterator iterator = group.entries.iterator();
         while (iterator.hasNext()) {
            for (LiveStream stream : (List<LiveStream>)((ChannelEntry4)iterator.next()).streams) {
               long streamId = stream.getStreamId();
               Long idKey = new Long(streamId);
               // Keeps the first stream seen for each id; for example, id 42 in a favorite and in
               // a category maps to the favorite's stream.
               if (streamsById.get(idKey) == null) {
                  streamsById.put(idKey, stream);
               }
            }
         }
      }

      // resolveTopSections is skipped only when hiddenIds equals recentIds and channels is empty;
      // for example, two empty id lists and an empty fallback list leave allGroups unchanged.
      if (!Intrinsics.areEqual(this.hiddenIds, this.recentIds) || !channels.isEmpty()) {
         CategoryBuilder categoryBuilder = CategoryBuilder.INSTANCE;
         allGroups = CategoryBuilder.resolveTopSections(allGroups, streamsById, this.blockedIds, this.extraMap, this.hiddenIds, this.pendingList);
      }

      // The result carries the full adult section even when allGroups holds only its header.
      return new ChannelsResult(channels, adultSection, streamsById, allGroups);
   }
}
