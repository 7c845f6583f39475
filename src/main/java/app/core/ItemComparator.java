/*
 * A single Comparator that picks one of many sort orders from the kind fixed at construction.
 * compare switches on kind and casts both arguments to that order's element type, so a kind used
 * with the wrong element type throws ClassCastException. Orders that pass b before a are
 * descending; the rest ascend. Several orders parse numeric text and use a fixed fallback, so
 * values that do not parse land at a known end. Kind 10 has no case of its own and, like any
 * unlisted kind, uses the default ascending Pair2 order.
 */
package app.core;

import com.lantatix.canales.model.Episode;
import com.lantatix.canales.model.LiveCategory;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.model.Programa;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ItemComparator implements Comparator
{
    /**
     * Selects the comparison branch; it is set once in the constructor.
     */
    public final int kind;

    public ItemComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // The arguments are swapped, b before a, so a larger rating sorts first.
                return ComparisonsKt.compareValues(((CatalogItem) b).rating, ((CatalogItem) a).rating);
            // The same largest-rating-first order as kind 0, applied to CatalogEntry items.
            case 1:
                return ComparisonsKt.compareValues(((CatalogEntry) b).rating, ((CatalogEntry) a).rating);
            // Map entries ordered by Integer value, largest first. Kinds 11, 13 and 23 repeat this
            // order.
            case 2:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
            // Case-insensitive category order. a's name goes through TextFormat.categoryName,
            // while b's name is trimmed directly. Both are lower-cased with Locale.ROOT, so the
            // result does not depend on the device locale.
            case 3: {
                String nameA = TextFormat.categoryName((LiveCategory) a).toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameA, "toLowerCase(...)");
                String nameB = StringsKt.trim(((LiveCategory) b).getCategoryName()).toString().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameB, "toLowerCase(...)");
                return ComparisonsKt.compareValues(nameA, nameB);
            }
            case 4: {
                // Newest first: the "added" timestamp when it parses, otherwise the VOD id
                String addedRaw = ((VodStream) b).getAddedRaw();
                // Example: added text "500" parses to 500, while "abc" or null falls back to the
                // vod id, such as 42. The text is parsed once to test it and again to use it.
                long addedB = (addedRaw != null ? StringsKt.toLongOrNull(addedRaw) : null) != null ? StringsKt.toLongOrNull(((VodStream) b).getAddedRaw()) : Long.valueOf(((VodStream) b).getVodId());
                String addedRaw1 = ((VodStream) a).getAddedRaw();
                return ComparisonsKt.compareValues(addedB, ((addedRaw1 != null ? StringsKt.toLongOrNull(addedRaw1) : null) != null ? StringsKt.toLongOrNull(((VodStream) a).getAddedRaw()) : Long.valueOf(((VodStream) a).getVodId())));
            }
            // Ascending by channel name after ChannelClassifier normalization, so names that
            // normalize to the same text compare as equal.
            case 5:
                return ComparisonsKt.compareValues(ChannelClassifier.INSTANCE.normalizeText(((ChannelEntry4) a).name), ChannelClassifier.INSTANCE.normalizeText(((ChannelEntry4) b).name));
            // Ascending by the Integer in Pair2.first; kinds 8, 25, 26 and the default repeat this
            // order. Kotlin's compareValues puts null before any value.
            case 6:
                return ComparisonsKt.compareValues((Integer) ((Pair2) a).first, (Integer) ((Pair2) b).first);
            case 7:
                // Ascending by height.
                return ComparisonsKt.compareValues(((ExtensionInfo) a).height, ((ExtensionInfo) b).height);
            case 8:
                return ComparisonsKt.compareValues((Integer) ((Pair2) a).first, (Integer) ((Pair2) b).first);
            case 9:
                // Ascending by position.
                return ComparisonsKt.compareValues(((FileEntry7) a).position, ((FileEntry7) b).position);
            case 11:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
            case 12:
                // Longest strings first; kind 15 repeats this order.
                return ComparisonsKt.compareValues(((String) b).length(), ((String) a).length());
            case 13:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
            // Case-insensitive live stream names, lower-cased with Locale.ROOT.
            case 14: {
                String nameA = ((LiveStream) a).getName().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameA, "toLowerCase(...)");
                String nameB = ((LiveStream) b).getName().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(nameB, "toLowerCase(...)");
                return ComparisonsKt.compareValues(nameA, nameB);
            }
            case 15:
                return ComparisonsKt.compareValues(((String) b).length(), ((String) a).length());
            case 16:
                // Ascending by the getInicio value.
                return ComparisonsKt.compareValues(((Programa) a).getInicio(), ((Programa) b).getInicio());
            // Keys that are numeric text sort by their number, and any other key counts as 999.
            // For example, "3" < "12" < "news", which counts as 999. A numeric key above 999 sorts
            // after the non-numeric keys. Kind 27 repeats this order.
            case 17: {
                Integer keyNumberA = StringsKt.toIntOrNull((String) ((Map.Entry) a).getKey());
                int priorityA = keyNumberA != null ? keyNumberA.intValue() : 999;
                Integer keyNumberB = StringsKt.toIntOrNull((String) ((Map.Entry) b).getKey());
                int priorityB = keyNumberB != null ? keyNumberB.intValue() : 999;
                return ComparisonsKt.compareValues(priorityA, priorityB);
            }
            // Orders by the integer part of the raw episode number. "4.5" becomes 4 and "7" stays
            // 7. Null or non-numeric text becomes 0, so those episodes sort first. Kind 28 repeats
            // this order.
            case 18: {
                Object episodeNumRawA = ((Episode) a).getEpisodeNumRaw();
                Integer numberA;
                if (episodeNumRawA != null) {
                    String textA = episodeNumRawA.toString();
                    numberA = textA != null ? StringsKt.toIntOrNull(StringsKt.substringBefore(textA, '.', textA)) : null;
                } else {
                    numberA = null;
                }
                int valueA = numberA != null ? numberA.intValue() : 0;
                Object episodeNumRawB = ((Episode) b).getEpisodeNumRaw();
                Integer numberB;
                if (episodeNumRawB != null) {
                    String textB = episodeNumRawB.toString();
                    numberB = textB != null ? StringsKt.toIntOrNull(StringsKt.substringBefore(textB, '.', textB)) : null;
                } else {
                    numberB = null;
                }
                int valueB = numberB != null ? numberB.intValue() : 0;
                return ComparisonsKt.compareValues(valueA, valueB);
            }
            // Highest series id first.
            case 19:
                return ComparisonsKt.compareValues(((Series) b).getSeriesId(), ((Series) a).getSeriesId());
            // Highest vod id first.
            case 20:
                return ComparisonsKt.compareValues(((VodStream) b).getVodId(), ((VodStream) a).getVodId());
            case 21:
                return ComparisonsKt.compareValues(!Intrinsics.areEqual(((ChannelGroup16) a).key, "todo") ? 1 : 0, !Intrinsics.areEqual(((ChannelGroup16) b).key, "todo") ? 1 : 0);
            // Names containing "LIDOM" after CategoryBuilder normalization map to 0 and come
            // first. The match is case-sensitive because ignoreCase is false.
            case 22:
                return ComparisonsKt.compareValues(!StringsKt.contains(CategoryBuilder.normalizeName(((ChannelEntry4) a).name), "LIDOM", false) ? 1 : 0, !StringsKt.contains(CategoryBuilder.normalizeName(((ChannelEntry4) b).name), "LIDOM", false) ? 1 : 0);
            case 23:
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) b).getValue(), (Integer) ((Map.Entry) a).getValue());
            // Numeric first values sort by their number, and anything that does not parse becomes
            // Integer.MAX_VALUE. For example, "2" < "10" < "x".
            case 24: {
                Integer numberA = StringsKt.toIntOrNull((String) ((Pair2) a).first);
                int priorityA = numberA != null ? numberA.intValue() : Integer.MAX_VALUE;
                Integer numberB = StringsKt.toIntOrNull((String) ((Pair2) b).first);
                int priorityB = numberB != null ? numberB.intValue() : Integer.MAX_VALUE;
                return ComparisonsKt.compareValues(priorityA, priorityB);
            }
            case 25:
                return ComparisonsKt.compareValues((Integer) ((Pair2) a).first, (Integer) ((Pair2) b).first);
            case 26:
                return ComparisonsKt.compareValues((Integer) ((Pair2) a).first, (Integer) ((Pair2) b).first);
            case 27: {
                Integer keyNumberA = StringsKt.toIntOrNull((String) ((Map.Entry) a).getKey());
                int priorityA = keyNumberA != null ? keyNumberA.intValue() : 999;
                Integer keyNumberB = StringsKt.toIntOrNull((String) ((Map.Entry) b).getKey());
                int priorityB = keyNumberB != null ? keyNumberB.intValue() : 999;
                return ComparisonsKt.compareValues(priorityA, priorityB);
            }
            case 28: {
                Object episodeNumRawA = ((Episode) a).getEpisodeNumRaw();
                Integer numberA;
                if (episodeNumRawA != null) {
                    String textA = episodeNumRawA.toString();
                    numberA = textA != null ? StringsKt.toIntOrNull(StringsKt.substringBefore(textA, '.', textA)) : null;
                } else {
                    numberA = null;
                }
                int valueA = numberA != null ? numberA.intValue() : 0;
                Object episodeNumRawB = ((Episode) b).getEpisodeNumRaw();
                Integer numberB;
                if (episodeNumRawB != null) {
                    String textB = episodeNumRawB.toString();
                    numberB = textB != null ? StringsKt.toIntOrNull(StringsKt.substringBefore(textB, '.', textB)) : null;
                } else {
                    numberB = null;
                }
                int valueB = numberB != null ? numberB.intValue() : 0;
                return ComparisonsKt.compareValues(valueA, valueB);
            }
            default:
                return ComparisonsKt.compareValues((Integer) ((Pair2) a).first, (Integer) ((Pair2) b).first);
        }
    }
}
