/*
 * One comparator serving many sort orders: mode picks the branch, and target supplies the context
 * that branch needs, such as a lookup map, an id order array or a screen. Each branch derives a
 * key for both elements and ends with compareValues, where a null key sorts before a non-null one.
 * Several branches swap the operands for descending order, or substitute Integer.MAX_VALUE so that
 * missing keys go last. The caller must pair each mode with the element and target types its
 * branch casts to, or a ClassCastException follows.
 */
package app.core;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.VodStream;
import com.lantatix.canales.model.pro.GenresData;
import com.lantatix.canales.temas.ibo.VivoIboActivity;
import com.lantatix.canales.temas.kai.RadioKaiActivity;
import com.lantatix.canales.temas.original.FichaSerieEo;
import com.lantatix.canales.temas.stadiomax.TvStadioActivity;
import com.lantatix.canales.temas.worldtv.FichaSerieWt;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class SortComparator6 implements Comparator {
   public final int mode;
   public final Object target;

   public SortComparator6(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   public int compare(Object first, Object second) {
      int mode = this.mode;
      int notFound = -1;
      Object target = this.target;
      switch(mode) {
         // Catalogue items ascending by name, after tag cleaning and text normalisation.
         case 0: {
            CatalogItem entry = (CatalogItem)first;
            List tags = TitleCleaner3.TAGS;
            String firstTitle = TitleCleaner3.cleanTitle(entry.name);
            String secondTitle = TitleCleaner3.cleanTitle(((CatalogItem)second).name);
            return ComparisonsKt.compareValues(VodBrowseActivity.normalizeText(firstTitle), VodBrowseActivity.normalizeText(secondTitle));
         }
         // The same title order for FileInfo entries, using the stream browser's normaliser.
         case 1: {
            FileInfo info = (FileInfo)first;
            List tags = TitleCleaner3.TAGS;
            String firstTitle = TitleCleaner3.cleanTitle(info.name);
            String secondTitle = TitleCleaner3.cleanTitle(((FileInfo)second).name);
            return ComparisonsKt.compareValues(StreamBrowseActivity.normalizeText(firstTitle), StreamBrowseActivity.normalizeText(secondTitle));
         }
         case 2: {
            // Descending by the mapped value of each vod id
            VodStream secondStream = (VodStream)second;
            String secondId = String.valueOf(secondStream.getVodId());
            Map values = (Map)target;
            // target maps the vod id, as a string, to a Comparable; swapping the operands makes
            // the order descending, so an id missing from the map gives null and sorts after every
            // mapped one.
            Comparable secondValue = (Comparable)values.get(secondId);
            VodStream firstStream = (VodStream)first;
            Comparable firstValue = (Comparable)values.get(String.valueOf(firstStream.getVodId()));
            return ComparisonsKt.compareValues(secondValue, firstValue);
         }
         case 3: {
            // Descending by release date, falling back to the year in the name
            VodStream secondStream = (VodStream)second;
            GenresData data = (GenresData)target;
            String secondDate = (String)data.getMovieDates().get(String.valueOf(secondStream.getVodId()));
            VodStream firstStream = (VodStream)first;
            // A missing date becomes the year parsed from the name, or the empty string, which
            // sorts last in this descending order.
            if (secondDate == null) {
               List tags = TitleCleaner2.QUALITY_TAGS;
               Integer year = TitleCleaner2.extractYear(secondStream.getName());
               secondDate = "";
               if (year != null) {
                  secondDate = year.toString();
               }
            }

            String firstDate = (String)data.getMovieDates().get(String.valueOf(firstStream.getVodId()));
            if (firstDate == null) {
               firstDate = "";
               List tags = TitleCleaner2.QUALITY_TAGS;
               Integer year = TitleCleaner2.extractYear(firstStream.getName());
               if (year != null) {
                  firstDate = year.toString();
               }
            }

            // Dates compare as strings, so the order holds while both start with a four-digit
            // year: "2005-03-10" comes before a fallback "1999".
            return ComparisonsKt.compareValues(secondDate, firstDate);
         }
         case 4: {
            Episode firstEpisode = (Episode)first;
            int defaultIndex = FichaSerieEo.defaultIndex;
            Episode secondEpisode = (Episode)second;
            // Episodes ascending by the number FichaSerieEo derives, with 0 passed as the second
            // argument.
            return ComparisonsKt.compareValues(FichaSerieEo.getEpisodeNumber(firstEpisode, 0), FichaSerieEo.getEpisodeNumber(secondEpisode, 0));
         }
         case 5: {
            Episode firstEpisode = (Episode)first;
            int defaultPosition = FichaSerieWt.DEFAULT_POSITION;
            Episode secondEpisode = (Episode)second;
            // Same as mode 4, but through parseEpisodeNumber of the FichaSerieWt held in target.
            return ComparisonsKt.compareValues(((FichaSerieWt) this.target).parseEpisodeNumber(firstEpisode, 0), ((FichaSerieWt) this.target).parseEpisodeNumber(secondEpisode, 0));
         }
         case 6: {
            // Order by position in the id array, -1 when absent
            LiveStream firstStream = (LiveStream)first;
            long streamId = firstStream.getStreamId();
            long[] order = (long[])target;
            Intrinsics.checkNotNullParameter(order, "<this>");
            int firstIndex = 0;

            while(true) {
               if (firstIndex >= order.length) {
                  firstIndex = -1;
                  break;
               }

               if (streamId == order[firstIndex]) {
                  break;
               }

               ++firstIndex;
            }

            LiveStream secondStream = (LiveStream)second;
            streamId = secondStream.getStreamId();
            int secondIndex = notFound;

            for(int index = 0; index < order.length; ++index) {
               if (streamId == order[index]) {
                  secondIndex = index;
                  break;
               }
            }

            // With order {42, 7}, streams 42, 7 and 99 get 0, 1 and -1, so they sort as 99, 42, 7,
            // with unlisted streams first.
            return ComparisonsKt.compareValues(firstIndex, secondIndex);
         }
         case 7: {
            Pair2 firstPair = (Pair2)first;
            String firstName = (String)firstPair.first;
            RadioKaiActivity activity = (RadioKaiActivity)target;
            // Radio entries ascending by the Comparable that classifyCountry assigns to each
            // pair's name.
            Comparable firstClass = RadioKaiActivity.classifyCountry(activity, firstName);
            Pair2 secondPair = (Pair2)second;
            Comparable secondClass = RadioKaiActivity.classifyCountry(activity, (String)secondPair.first);
            return ComparisonsKt.compareValues(firstClass, secondClass);
         }
         case 8: {
            int[] values = (int[])target;
            // Elements are indices into the int array in target, sorted descending by the value at
            // each index: with values {5, 9}, index 1 comes before index 0, and an index outside
            // the array throws.
            int secondValue = values[((Number)second).intValue()];
            int firstValue = values[((Number)first).intValue()];
            return ComparisonsKt.compareValues(secondValue, firstValue);
         }
         case 9: {
            // Group index * 1000 plus the position inside the group
            WordSearchScreen screen = (WordSearchScreen)target;
            int firstPlaced = ((Number)first).intValue();
            String firstWord = ((PlacedWord)((List)screen.grid.words).get(firstPlaced)).word;
            Iterator groups = screen.words.iterator();
            int firstGroup = 0;

            while(true) {
               if (!groups.hasNext()) {
                  firstGroup = -1;
                  break;
               }

               if (((WordGroup)groups.next()).words.contains(firstWord)) {
                  break;
               }

               ++firstGroup;
            }

            // A word in group 2 at position 3 gets 2003, so the order holds only while groups stay
            // under 1000 words; a word in no group gets -1000 plus its indexOf in group 0, which
            // is -1, giving -1001 so it sorts first, and an empty group list throws on get(0).
            int firstOffset = firstGroup * 1000;
            Integer firstPosition = ((WordGroup)screen.words.get(firstGroup < 0 ? 0 : firstGroup)).words.indexOf(firstWord) + firstOffset;
            int secondPlaced = ((Number)second).intValue();
            String secondWord = ((PlacedWord)((List)screen.grid.words).get(secondPlaced)).word;
            Iterator secondGroups = screen.words.iterator();
            int secondGroup = notFound;
            int groupIndex = 0;

            while(secondGroups.hasNext()) {
               if (((WordGroup)secondGroups.next()).words.contains(secondWord)) {
                  secondGroup = groupIndex;
                  break;
               }

               ++groupIndex;
            }

            int secondOffset = secondGroup * 1000;
            Integer secondPosition = ((WordGroup)screen.words.get(secondGroup >= 0 ? secondGroup : 0)).words.indexOf(secondWord) + secondOffset;
            return ComparisonsKt.compareValues(firstPosition, secondPosition);
         }
         case 10: {
            LiveStream firstStream = (LiveStream)first;
            ChannelRequest request = (ChannelRequest)target;
            // Streams ascending by the value findStreamValue finds in the request's stream map;
            // streams without one get Integer.MAX_VALUE and go last.
            Integer firstFound = (Integer)AppHelpers2.findStreamValue(firstStream, request.streamMap);
            Integer firstValue;
            if (firstFound != null) {
               firstValue = firstFound;
            } else {
               firstValue = Integer.MAX_VALUE;
            }

            LiveStream secondStream = (LiveStream)second;
            Integer secondFound = (Integer)AppHelpers2.findStreamValue(secondStream, request.streamMap);
            Integer secondValue = secondFound;
            if (secondFound == null) {
               secondValue = Integer.MAX_VALUE;
            }

            return ComparisonsKt.compareValues(firstValue, secondValue);
         }
         case 11: {
            LiveStream firstStream = (LiveStream)first;
            Regex pattern = IconValidator.PATTERN;
            // The first part of the split name is parsed to minutes; names whose time does not
            // parse get Integer.MAX_VALUE and sort after all timed ones.
            String firstTime = (String)IconValidator.splitName(firstStream.getName()).first;
            int zeroIndex = TvStadioActivity.ZERO_INDEX;
            Integer firstMinutes = TvStadioActivity.parseTimeToMinutes(firstTime);
            Integer firstValue;
            if (firstMinutes != null) {
               firstValue = firstMinutes;
            } else {
               firstValue = Integer.MAX_VALUE;
            }

            LiveStream secondStream = (LiveStream)second;
            String secondTime = (String)IconValidator.splitName(secondStream.getName()).first;
            Integer secondMinutes = TvStadioActivity.parseTimeToMinutes(secondTime);
            Integer secondValue = secondMinutes;
            if (secondMinutes == null) {
               secondValue = Integer.MAX_VALUE;
            }

            return ComparisonsKt.compareValues(firstValue, secondValue);
         }
         default: {
            // Every mode not handled above, whether negative or 12 and up, lands here: entries for
            // which isSpecialSection is true get 1 and sort after all the others.
            SectionEntry firstEntry = (SectionEntry)first;
            String firstTitle = firstEntry.name;
            int defaultZero = VivoIboActivity.DEFAULT_ZERO;
            int firstFlag = VivoIboActivity.isSpecialSection(firstTitle) ? 1 : 0;
            SectionEntry secondEntry = (SectionEntry)second;
            int secondFlag = VivoIboActivity.isSpecialSection(secondEntry.name) ? 1 : 0;
            return ComparisonsKt.compareValues(firstFlag, secondFlag);
         }
      }
   }
}
