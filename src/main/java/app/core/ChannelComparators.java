/*
 * Sorts several kinds of list element, choosing the comparison by the integer kind fixed at
 * construction. compare switches on kind and casts both arguments to the type that case expects,
 * so pairing a kind with the wrong element type throws ClassCastException. The cases order value
 * pairs by their Long second, live streams by normalized name in either direction, flagged items
 * with hidden ones first, category groups by position in a shared key list, map entries by Integer
 * value from largest down or by numeric String key, and any other kind by sortKey. Every case ends
 * in Kotlin's compareValues, which puts a null before any non-null value.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChannelComparators implements Comparator {
    /**
     * Selects the comparison: 0 to 11 have their own case and any other value falls to the sortKey
     * default.
     */
    public final int kind;

    public ChannelComparators(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ValuePair valuePair = (ValuePair) obj;
                ValuePair valuePair2 = (ValuePair) obj2;
                return ComparisonsKt.compareValues((Long) valuePair.second, (Long) valuePair2.second);
            case 1:
                LiveStream liveStream = (LiveStream) obj;
                LiveStream liveStream2 = (LiveStream) obj2;
                // Names are trimmed, passed through StringNormalizer.stripAccents and lowercased,
                // so case and surrounding spaces don't change the order. Locale.ROOT keeps the
                // lowercasing the same on every device locale, avoiding rules such as the Turkish
                // dotless i.
                CharSequence trim = StringsKt.trim(liveStream.getName());
                Locale locale = Locale.ROOT;
                String lowerCase = StringNormalizer.stripAccents(trim.toString()).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String lowerCase2 = StringNormalizer.stripAccents(StringsKt.trim(liveStream2.getName()).toString()).toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 2:
                // Orden inverso: se compara el segundo con el primero
                LiveStream liveStream3 = (LiveStream) obj2;
                LiveStream liveStream4 = (LiveStream) obj;
                // Same normalization as the ascending case; only the swapped arguments above make
                // this one descending.
                CharSequence trim2 = StringsKt.trim(liveStream3.getName());
                Locale locale2 = Locale.ROOT;
                String lowerCase3 = StringNormalizer.stripAccents(trim2.toString()).toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                String lowerCase4 = StringNormalizer.stripAccents(StringsKt.trim(liveStream4.getName()).toString()).toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 3:
                FlaggedItem flaggedItem = (FlaggedItem) obj;
                FlaggedItem flaggedItem2 = (FlaggedItem) obj2;
                // Hidden maps to 0 and visible to 1, so in ascending order every hidden item comes
                // before any visible one.
                return ComparisonsKt.compareValues(Integer.valueOf(!flaggedItem.hidden ? 1 : 0), Integer.valueOf(!flaggedItem2.hidden ? 1 : 0));
            case 4:
                FlaggedItem flaggedItem3 = (FlaggedItem) obj;
                FlaggedItem flaggedItem4 = (FlaggedItem) obj2;
                return ComparisonsKt.compareValues(Integer.valueOf(!flaggedItem3.hidden ? 1 : 0), Integer.valueOf(!flaggedItem4.hidden ? 1 : 0));
            case 5:
                CategoryGroup categoryGroup = (CategoryGroup) obj;
                CategoryGroup categoryGroup2 = (CategoryGroup) obj2;
                boolean areEqual = Intrinsics.areEqual(categoryGroup.categoryKey, "todo");
                Comparable valueOf = Integer.valueOf(areEqual ? -1 : 99);
                if (!areEqual) {
                    int indexOf = VivoFacilActivity.categoryKeys.indexOf(categoryGroup.categoryKey);
                    if (indexOf < 0) {
                        indexOf = 99;
                    }
                    valueOf = Integer.valueOf(indexOf);
                }
                boolean areEqual2 = Intrinsics.areEqual(categoryGroup2.categoryKey, "todo");
                Comparable valueOf2 = Integer.valueOf(areEqual2 ? -1 : 99);
                if (!areEqual2) {
                    int indexOf2 = VivoFacilActivity.categoryKeys.indexOf(categoryGroup2.categoryKey);
                    if (indexOf2 < 0) {
                        indexOf2 = 99;
                    }
                    valueOf2 = Integer.valueOf(indexOf2);
                }
                return ComparisonsKt.compareValues(valueOf, valueOf2);
            case 6:
                CategoryGroup categoryGroup3 = (CategoryGroup) obj;
                CategoryGroup categoryGroup4 = (CategoryGroup) obj2;
                boolean areEqual3 = Intrinsics.areEqual(categoryGroup3.categoryKey, "todo");
                Comparable valueOf3 = Integer.valueOf(areEqual3 ? -1 : 99);
                if (!areEqual3) {
                    int indexOf3 = com.lantatix.canales.temas.netflix2.VivoFacilActivity.categoryKeys.indexOf(categoryGroup3.categoryKey);
                    if (indexOf3 < 0) {
                        indexOf3 = 99;
                    }
                    valueOf3 = Integer.valueOf(indexOf3);
                }
                boolean areEqual4 = Intrinsics.areEqual(categoryGroup4.categoryKey, "todo");
                Comparable valueOf4 = Integer.valueOf(areEqual4 ? -1 : 99);
                if (!areEqual4) {
                    int indexOf4 = com.lantatix.canales.temas.netflix2.VivoFacilActivity.categoryKeys.indexOf(categoryGroup4.categoryKey);
                    if (indexOf4 < 0) {
                        indexOf4 = 99;
                    }
                    valueOf4 = Integer.valueOf(indexOf4);
                }
                return ComparisonsKt.compareValues(valueOf3, valueOf4);
            case 7:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                // The second entry's value is compared against the first's, so larger counts come
                // first; values 7 and 3 sort as 7, 3.
                return ComparisonsKt.compareValues((Integer) entry2.getValue(), (Integer) entry.getValue());
            case 8:
                Map.Entry entry3 = (Map.Entry) obj;
                Map.Entry entry4 = (Map.Entry) obj2;
                // Same descending-by-value order as the previous case.
                return ComparisonsKt.compareValues((Integer) entry4.getValue(), (Integer) entry3.getValue());
            case 9:
                CategoryGroup categoryGroup5 = (CategoryGroup) obj;
                CategoryGroup categoryGroup6 = (CategoryGroup) obj2;
                return ComparisonsKt.compareValues(Intrinsics.areEqual(categoryGroup5.categoryKey, "todo") || Intrinsics.areEqual(categoryGroup5.categoryKey, "top"), Intrinsics.areEqual(categoryGroup6.categoryKey, "todo") || Intrinsics.areEqual(categoryGroup6.categoryKey, "top"));
            case 10:
                Map.Entry entry5 = (Map.Entry) obj;
                Map.Entry entry6 = (Map.Entry) obj2;
                // Keys are compared as numbers, not text, and a key that doesn't parse as an int
                // becomes Integer.MAX_VALUE and sorts last. Keys "10", "2" and "abc" sort as 2,
                // 10, abc, where plain string order would give "10", "2", "abc".
                Integer parseIntOrNull = StringsKt.toIntOrNull((String) entry5.getKey());
                Comparable valueOf5 = Integer.valueOf(parseIntOrNull != null ? parseIntOrNull.intValue() : Integer.MAX_VALUE);
                Integer parseIntOrNull2 = StringsKt.toIntOrNull((String) entry6.getKey());
                return ComparisonsKt.compareValues(valueOf5, Integer.valueOf(parseIntOrNull2 != null ? parseIntOrNull2.intValue() : Integer.MAX_VALUE));
            case 11:
                Map.Entry entry7 = (Map.Entry) obj;
                Map.Entry entry8 = (Map.Entry) obj2;
                // Same numeric-key order as the previous case.
                Integer parseIntOrNull3 = StringsKt.toIntOrNull((String) entry7.getKey());
                Comparable valueOf6 = Integer.valueOf(parseIntOrNull3 != null ? parseIntOrNull3.intValue() : Integer.MAX_VALUE);
                Integer parseIntOrNull4 = StringsKt.toIntOrNull((String) entry8.getKey());
                return ComparisonsKt.compareValues(valueOf6, Integer.valueOf(parseIntOrNull4 != null ? parseIntOrNull4.intValue() : Integer.MAX_VALUE));
            default:
                // Any kind without its own case compares the SortKeyed sortKey fields.
                return ComparisonsKt.compareValues(((SortKeyed) obj).sortKey, ((SortKeyed) obj2).sortKey);
        }
    }
}
