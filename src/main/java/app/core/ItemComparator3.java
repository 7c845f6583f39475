/*
 * Holds many unrelated orderings in one Comparator, and the constructor's key picks the case for
 * every call. Each case casts both arguments to the type it expects (map entries, episodes, pairs,
 * content items, VOD streams, series, EPG entries, menu items, live streams), so the key must
 * match the list being sorted or the cast throws ClassCastException. Several keys share identical
 * logic, and any key not listed, including 5, falls through to the default ordering of map entries
 * by value.
 */
package app.core;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Comparador con varios criterios de orden; `sortKey` elige cuál se aplica.
 */
public final class ItemComparator3 implements Comparator {
    /**
     * Fixed for the comparator's lifetime; one instance applies one ordering.
     */
    public final int sortKey;

    public ItemComparator3(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (sortKey) {
            case 0:
                // Keys are parsed as ints, and a non-numeric key counts as 999. So "3" sorts
                // before "abc", while "1000" sorts after it.
                Integer keyNum = StringsKt.toIntOrNull((String) ((Map.Entry) obj).getKey());
                int intValue = keyNum != null ? keyNum.intValue() : 999;
                Integer keyNum2 = StringsKt.toIntOrNull((String) ((Map.Entry) obj2).getKey());
                return ComparisonsKt.compareValues(intValue, keyNum2 != null ? keyNum2.intValue() : 999);
            case 1:
                Object episodeNumRaw = ((Episode) obj).getEpisodeNumRaw();
                String numText;
                Integer num;
                // The raw episode number is turned to text and cut at the first '.' (the whole
                // text if there is none), then parsed. "12.5" gives 12. Null or unparsable values
                // give 0 and sort first.
                int episodeNum = (episodeNumRaw == null || (numText = episodeNumRaw.toString()) == null || (num = StringsKt.toIntOrNull(StringsKt.substringBefore(numText, '.', numText))) == null) ? 0 : num;
                Object episodeNumRaw2 = ((Episode) obj2).getEpisodeNumRaw();
                String numText2;
                Integer num2;
                int episodeNum2 = (episodeNumRaw2 == null || (numText2 = episodeNumRaw2.toString()) == null || (num2 = StringsKt.toIntOrNull(StringsKt.substringBefore(numText2, '.', numText2))) == null) ? 0 : num2;
                return ComparisonsKt.compareValues(episodeNum, episodeNum2);
            case 2:
                // Same ordering as key 0.
                Integer keyNum3 = StringsKt.toIntOrNull((String) ((Map.Entry) obj).getKey());
                int intValue2 = keyNum3 != null ? keyNum3.intValue() : 999;
                Integer keyNum4 = StringsKt.toIntOrNull((String) ((Map.Entry) obj2).getKey());
                return ComparisonsKt.compareValues(intValue2, keyNum4 != null ? keyNum4.intValue() : 999);
            case 3:
                // Same ordering as key 1.
                Object episodeNumRaw3 = ((Episode) obj).getEpisodeNumRaw();
                String numText3;
                Integer num3;
                int episodeNum3 = (episodeNumRaw3 == null || (numText3 = episodeNumRaw3.toString()) == null || (num3 = StringsKt.toIntOrNull(StringsKt.substringBefore(numText3, '.', numText3))) == null) ? 0 : num3;
                Object episodeNumRaw4 = ((Episode) obj2).getEpisodeNumRaw();
                String numText4;
                Integer num4;
                int episodeNum4 = (episodeNumRaw4 == null || (numText4 = episodeNumRaw4.toString()) == null || (num4 = StringsKt.toIntOrNull(StringsKt.substringBefore(numText4, '.', numText4))) == null) ? 0 : num4;
                return ComparisonsKt.compareValues(episodeNum3, episodeNum4);
            case 4:
                // A first value that isn't numeric counts as Integer.MAX_VALUE, so such pairs go
                // after all numeric ones and compare equal among themselves.
                Integer firstNum = StringsKt.toIntOrNull((String) ((Pair2) obj).first);
                int intValue5 = firstNum != null ? firstNum.intValue() : Integer.MAX_VALUE;
                Integer firstNum2 = StringsKt.toIntOrNull((String) ((Pair2) obj2).first);
                return ComparisonsKt.compareValues(intValue5, firstNum2 != null ? firstNum2.intValue() : Integer.MAX_VALUE);
            case 6:
                // Lowercasing with Locale.ROOT avoids locale-specific case rules. The String
                // compareTo that follows orders by UTF-16 code units, so "é" sorts after "z".
                String lowerCase = ((ContentItem) obj).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = ((ContentItem) obj2).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 7:
                // Arguments are swapped, giving the same name order as key 6 but reversed.
                String lowerCase3 = ((ContentItem) obj2).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                String lowerCase4 = ((ContentItem) obj).name.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 8:
                // Cases 8 and 9 swap the arguments, so higher rating or the newest comes first.
                return ComparisonsKt.compareValues(((ContentItem) obj2).rating, ((ContentItem) obj).rating);
            case 9:
                return ComparisonsKt.compareValues(((ContentItem) obj2).addedTs, ((ContentItem) obj).addedTs);
            case 10:
                // Compares lowercased results of TitleCleaner2.cleanTitle rather than raw names,
                // so the order follows whatever that method leaves of each name.
                String name3 = ((VodStream) obj).getName();
                List list = TitleCleaner2.QUALITY_TAGS;
                String lowerCase5 = TitleCleaner2.cleanTitle(name3, null).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase5, "toLowerCase(...)");
                String lowerCase6 = TitleCleaner2.cleanTitle(((VodStream) obj2).getName(), null).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase6, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase5, lowerCase6);
            case 11:
                // Like key 10, but cleans titles with TitleCleaner3.
                String name5 = ((VodStream) obj).getName();
                List list2 = TitleCleaner3.TAGS;
                String lowerCase7 = TitleCleaner3.cleanTitle(name5).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase7, "toLowerCase(...)");
                String lowerCase8 = TitleCleaner3.cleanTitle(((VodStream) obj2).getName()).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase8, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase7, lowerCase8);
            case 12:
                List list3 = TitleCleaner2.QUALITY_TAGS;
                // Arguments are swapped, so years run newest first. A name without a year counts
                // as 0 and goes last; for 2020 against none, compareValues(0, 2020) is negative
                // and the 2020 item comes first.
                Integer extractYear = TitleCleaner2.extractYear(((VodStream) obj2).getName());
                int intValue6 = extractYear != null ? extractYear.intValue() : 0;
                Integer extractYear2 = TitleCleaner2.extractYear(((VodStream) obj).getName());
                return ComparisonsKt.compareValues(intValue6, extractYear2 != null ? extractYear2.intValue() : 0);
            case 13:
                List list4 = TitleCleaner3.TAGS;
                // Like key 12, but extracts the year with TitleCleaner3.
                Integer extractYear3 = TitleCleaner3.extractYear(((VodStream) obj2).getName());
                int intValue7 = extractYear3 != null ? extractYear3.intValue() : 0;
                Integer extractYear4 = TitleCleaner3.extractYear(((VodStream) obj).getName());
                return ComparisonsKt.compareValues(intValue7, extractYear4 != null ? extractYear4.intValue() : 0);
            case 14:
                // Rating, highest first; a missing rating counts as −1.0 and sorts below every
                // rating above −1. Key 15 is identical.
                Double vodRating = ((VodStream) obj2).getRatingRaw();
                double doubleValue = vodRating != null ? vodRating.doubleValue() : -1.0d;
                Double vodRating3 = ((VodStream) obj).getRatingRaw();
                return ComparisonsKt.compareValues(doubleValue, vodRating3 != null ? vodRating3.doubleValue() : -1.0d);
            case 15:
                Double ratingRaw = ((VodStream) obj2).getRatingRaw();
                double doubleValue2 = ratingRaw != null ? ratingRaw.doubleValue() : -1.0d;
                Double ratingRaw3 = ((VodStream) obj).getRatingRaw();
                return ComparisonsKt.compareValues(doubleValue2, ratingRaw3 != null ? ratingRaw3.doubleValue() : -1.0d);
            case 16:
                // Keys 16 to 21 apply the same six orderings as keys 10 to 15, reading names and
                // ratings from Series.
                String name7 = ((Series) obj).getName();
                List list5 = TitleCleaner2.QUALITY_TAGS;
                String lowerCase9 = TitleCleaner2.cleanTitle(name7, null).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase9, "toLowerCase(...)");
                String lowerCase10 = TitleCleaner2.cleanTitle(((Series) obj2).getName(), null).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase10, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase9, lowerCase10);
            case 17:
                String name9 = ((Series) obj).getName();
                List list6 = TitleCleaner3.TAGS;
                String lowerCase11 = TitleCleaner3.cleanTitle(name9).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase11, "toLowerCase(...)");
                String lowerCase12 = TitleCleaner3.cleanTitle(((Series) obj2).getName()).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase12, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase11, lowerCase12);
            case 18:
                List list7 = TitleCleaner2.QUALITY_TAGS;
                Integer extractYear5 = TitleCleaner2.extractYear(((Series) obj2).getName());
                int intValue8 = extractYear5 != null ? extractYear5.intValue() : 0;
                Integer extractYear6 = TitleCleaner2.extractYear(((Series) obj).getName());
                return ComparisonsKt.compareValues(intValue8, extractYear6 != null ? extractYear6.intValue() : 0);
            case 19:
                List list8 = TitleCleaner3.TAGS;
                Integer extractYear7 = TitleCleaner3.extractYear(((Series) obj2).getName());
                int intValue9 = extractYear7 != null ? extractYear7.intValue() : 0;
                Integer extractYear8 = TitleCleaner3.extractYear(((Series) obj).getName());
                return ComparisonsKt.compareValues(intValue9, extractYear8 != null ? extractYear8.intValue() : 0);
            case 20:
                Double seriesRating = ((Series) obj2).getRatingRaw();
                double doubleValue3 = seriesRating != null ? seriesRating.doubleValue() : -1.0d;
                Double seriesRating2 = ((Series) obj).getRatingRaw();
                return ComparisonsKt.compareValues(doubleValue3, seriesRating2 != null ? seriesRating2.doubleValue() : -1.0d);
            case 21:
                Double ratingRaw5 = ((Series) obj2).getRatingRaw();
                double doubleValue4 = ratingRaw5 != null ? ratingRaw5.doubleValue() : -1.0d;
                Double ratingRaw7 = ((Series) obj).getRatingRaw();
                return ComparisonsKt.compareValues(doubleValue4, ratingRaw7 != null ? ratingRaw7.doubleValue() : -1.0d);
            case 22:
                // Throws for a null element. A date-added text that doesn't parse as a long
                // becomes null, and with the arguments swapped it sorts after all parsed values,
                // newest first.
                Intrinsics.checkNotNullParameter((VodStream) obj2, "v");
                Long added = StringsKt.toLongOrNull(((VodStream) obj2).getAddedRaw());
                Intrinsics.checkNotNullParameter((VodStream) obj, "v");
                return ComparisonsKt.compareValues(added, StringsKt.toLongOrNull(((VodStream) obj).getAddedRaw()));
            case 23:
                Intrinsics.checkNotNullParameter((Series) obj2, "s");
                // Last-modified, newest first; unparsable values go last, as in key 22.
                Long modified = StringsKt.toLongOrNull(((Series) obj2).getLastModifiedRaw());
                Intrinsics.checkNotNullParameter((Series) obj, "s");
                return ComparisonsKt.compareValues(modified, StringsKt.toLongOrNull(((Series) obj).getLastModifiedRaw()));
            case 24:
                // Start time ascending; key 26 repeats this ordering.
                return ComparisonsKt.compareValues(((EpgEntry) obj).start, ((EpgEntry) obj2).start);
            case 25:
                return ComparisonsKt.compareValues(((MenuItem3) obj).startTime, ((MenuItem3) obj2).startTime);
            case 26:
                return ComparisonsKt.compareValues(((EpgEntry) obj).start, ((EpgEntry) obj2).start);
            case 27:
                // Names are compared after TitleCleaner.stripAccents; key 28 swaps the arguments
                // for the reverse order.
                return ComparisonsKt.compareValues(TitleCleaner.stripAccents(((LiveStream) obj).getName()), TitleCleaner.stripAccents(((LiveStream) obj2).getName()));
            case 28:
                return ComparisonsKt.compareValues(TitleCleaner.stripAccents(((LiveStream) obj2).getName()), TitleCleaner.stripAccents(((LiveStream) obj).getName()));
            default:
                // Integer values, largest first; with the swap, a null value sorts last.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) obj2).getValue(), (Integer) ((Map.Entry) obj).getValue());
        }
    }
}
