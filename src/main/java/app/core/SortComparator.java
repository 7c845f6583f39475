/*
 * A single Comparator whose kind picks one of many orderings over catalog items, series, VOD
 * streams, strings, pairs, matches, rules, map entries, codecs and class descriptors. Each call
 * casts both arguments to the type its kind expects, so a list must be sorted only with the kind
 * meant for its element type. Most cases compare o2 against o1 and so sort descending; Kotlin's
 * compareValues ranks null below any value, which puts missing values last in those descending
 * orders.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; any kind not matched below falls to the default, VodStream vodId
     * descending.
     */
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (kind) {
            // Descending by sortKey; cases 2 to 6 repeat this ordering.
            case 0: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            case 1: return ComparisonsKt.compareValues(((CatalogItem) o2).rating, ((CatalogItem) o1).rating);
            case 2: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            case 3: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            case 4: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            case 5: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            case 6: return ComparisonsKt.compareValues(((CatalogItem) o2).sortKey, ((CatalogItem) o1).sortKey);
            // Highest raw rating first, with null ratings last; case 8 repeats it.
            case 7: return ComparisonsKt.compareValues(((Series) o2).getRatingRaw(), ((Series) o1).getRatingRaw());
            case 8: return ComparisonsKt.compareValues(((Series) o2).getRatingRaw(), ((Series) o1).getRatingRaw());
            case 9: {
                Series s = (Series) o2;
                List list = TitleCleaner2.QUALITY_TAGS;
                // Years are compared as strings, and a name without a year compares as "", last in
                // this descending order; for four-digit years text order matches number order,
                // e.g. "2021" before "2019".
                Integer num = TitleCleaner2.extractYear(s.getName());
                String str = num != null ? num.toString() : null;
                Integer num2 = TitleCleaner2.extractYear(((Series) o1).getName());
                String str2 = num2 != null ? num2.toString() : null;
                return ComparisonsKt.compareValues(str != null ? str : "", str2 != null ? str2 : "");
            }
            case 10: return ComparisonsKt.compareValues(((VodStream) o2).getRatingRaw(), ((VodStream) o1).getRatingRaw());
            case 11: return ComparisonsKt.compareValues(((Series) o2).getRatingRaw(), ((Series) o1).getRatingRaw());
            // Newest addedTs first.
            case 12: return ComparisonsKt.compareValues(((ContentItem) o2).addedTs, ((ContentItem) o1).addedTs);
            case 13: {
                VodStream vodStream = (VodStream) o2;
                Intrinsics.checkNotNullParameter(vodStream, "<this>");
                String addedRaw = vodStream.getAddedRaw();
                // The raw added value is trimmed and parsed as a double before toEpochSeconds; a
                // null raw value passes null straight in. Case 14 does the same with the series'
                // last-modified value.
                Long epochSeconds = DialogFactory.toEpochSeconds(addedRaw == null ? null : StringNumbers.parseDoubleOrNull(StringsKt.trim(addedRaw).toString()));
                VodStream vodStream2 = (VodStream) o1;
                Intrinsics.checkNotNullParameter(vodStream2, "<this>");
                String addedRaw2 = vodStream2.getAddedRaw();
                return ComparisonsKt.compareValues(epochSeconds, DialogFactory.toEpochSeconds(addedRaw2 == null ? null : StringNumbers.parseDoubleOrNull(StringsKt.trim(addedRaw2).toString())));
            }
            case 14: {
                Series series = (Series) o2;
                Intrinsics.checkNotNullParameter(series, "<this>");
                String lastModifiedRaw = series.getLastModifiedRaw();
                Long epochSeconds2 = DialogFactory.toEpochSeconds(lastModifiedRaw == null ? null : StringNumbers.parseDoubleOrNull(StringsKt.trim(lastModifiedRaw).toString()));
                Series series2 = (Series) o1;
                Intrinsics.checkNotNullParameter(series2, "<this>");
                String lastModifiedRaw2 = series2.getLastModifiedRaw();
                return ComparisonsKt.compareValues(epochSeconds2, DialogFactory.toEpochSeconds(lastModifiedRaw2 == null ? null : StringNumbers.parseDoubleOrNull(StringsKt.trim(lastModifiedRaw2).toString())));
            }
            case 15: {
                String a = (String) o1;
                String b = (String) o2;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                // the first four characters are skipped
                int min = Math.min(a.length(), b.length());
                // Ascending by character code from index 4; e.g. "abc-x1" and "abc-x2" differ at
                // index 5 and give -1.
                for (int i = 4; i < min; i++) {
                    char charAt = a.charAt(i);
                    char charAt2 = b.charAt(i);
                    if (charAt != charAt2) {
                        return Intrinsics.compare((int) charAt, (int) charAt2) < 0 ? -1 : 1;
                    }
                }
                // When one string runs out first, or either is shorter than five characters so
                // nothing was compared, the shorter sorts first; equal lengths give 0.
                int length = a.length();
                int length2 = b.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
            }
            // Ascending by fully qualified name.
            case 16: return ComparisonsKt.compareValues(DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) o1).asString(), DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) o2).asString());
            // Descending by the pair's Integer second; case 18 is the same.
            case 17: return ComparisonsKt.compareValues((Integer) ((Pair2) o2).second, (Integer) ((Pair2) o1).second);
            case 18: return ComparisonsKt.compareValues((Integer) ((Pair2) o2).second, (Integer) ((Pair2) o1).second);
            // Ascending by start time, earliest match first.
            case 19: return ComparisonsKt.compareValues(((Match) o1).startTime, ((Match) o2).startTime);
            case 21: {
                ParsedRule parsedRule = (ParsedRule) o1;
                // Rules that are enabled or active map to 0 and sort before the rest; two rules in
                // the same group compare equal.
                Integer valueOf2 = Integer.valueOf((parsedRule.enabled || parsedRule.active) ? 0 : 1);
                ParsedRule parsedRule2 = (ParsedRule) o2;
                return ComparisonsKt.compareValues(valueOf2, Integer.valueOf((parsedRule2.enabled || parsedRule2.active) ? 0 : 1));
            }
            case 22: {
                // Each pair is ranked by the earliest timestamp in its list, and a match with no
                // known time has 0. An empty list throws NoSuchElementException, so every list compared
                // here must hold at least one element.
                Iterator it = ((List) ((Pair2) o1).second).iterator();
                if (!it.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Starts from the first element and keeps the smallest time seen.
                CachedMatch first = (CachedMatch) it.next();
                Comparable comparable = Long.valueOf(first.time);
                while (it.hasNext()) {
                    Object next = it.next();
                    Comparable comparable2 = Long.valueOf(((CachedMatch) next).time);
                    if (comparable.compareTo(comparable2) > 0) {
                        comparable = comparable2;
                    }
                }
                Iterator it2 = ((List) ((Pair2) o2).second).iterator();
                if (!it2.hasNext()) {
                    throw new NoSuchElementException();
                }
                CachedMatch first2 = (CachedMatch) it2.next();
                Comparable comparable3 = Long.valueOf(first2.time);
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    Comparable comparable4 = Long.valueOf(((CachedMatch) next2).time);
                    if (comparable3.compareTo(comparable4) > 0) {
                        comparable3 = comparable4;
                    }
                }
                // Ascending: the pair whose earliest match comes first sorts first.
                return ComparisonsKt.compareValues(comparable, comparable3);
            }
            case 23: {
                StreamFieldMapper streamFieldMapper = StreamFieldMapper.streamOptionNumber;
                // Ascending by whatever comparable streamOptionNumber extracts from each element.
                return ComparisonsKt.compareValues((Comparable) streamFieldMapper.invoke(o1), (Comparable) streamFieldMapper.invoke(o2));
            }
            case 24: {
                Integer parseIntOrNull = StringsKt.toIntOrNull((String) ((Map.Entry) o1).getKey());
                // Keys that are not integers rank as 999; e.g. "12" sorts before "abc", which
                // sorts before "1000".
                Integer valueOf3 = Integer.valueOf(parseIntOrNull != null ? parseIntOrNull.intValue() : 999);
                Integer parseIntOrNull2 = StringsKt.toIntOrNull((String) ((Map.Entry) o2).getKey());
                return ComparisonsKt.compareValues(valueOf3, Integer.valueOf(parseIntOrNull2 != null ? parseIntOrNull2.intValue() : 999));
            }
            // Software-only decoders map to 0 and sort first.
            case 25: return ComparisonsKt.compareValues(Integer.valueOf(((MediaCodecInfo) o1).softwareOnly ? 0 : 1), Integer.valueOf(((MediaCodecInfo) o2).softwareOnly ? 0 : 1));
            // Descending by id; case 27 repeats it, and case 28 and the default do the same for
            // VodStream vodId.
            case 26: return ComparisonsKt.compareValues(((Series) o2).getSeriesId(), ((Series) o1).getSeriesId());
            case 27: return ComparisonsKt.compareValues(((Series) o2).getSeriesId(), ((Series) o1).getSeriesId());
            case 28: return ComparisonsKt.compareValues(((VodStream) o2).getVodId(), ((VodStream) o1).getVodId());
            default: return ComparisonsKt.compareValues(((VodStream) o2).getVodId(), ((VodStream) o1).getVodId());
        }
    }
}
