/*
 * One Comparator whose kind, fixed at construction, selects the ordering used by every compare
 * call. It covers vod streams, series, content items, codec infos, reflection members,
 * visibilities, channel groups, map entries, URL strings and files. Many kinds pass the second
 * argument first to compareValues, which makes the order descending, so the newest, largest or
 * best-rated items come first. Several kinds rebuild a sort key on each call, such as a stripped
 * lowercase name or a timestamp parsed from text with a numeric id as fallback.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortComparator2 implements Comparator {
    /**
     * Any value outside 0 to 28 falls to the default branch, which casts both arguments to
     * MediaFile2.
     */
    public final int kind;

    public SortComparator2(int kind) {
        this.kind = kind;
    }

    public final int compare(Object obj, Object obj2) {
        String str = "";
        // str and i are scratch values shared across kinds and start as "" and 0 on each call. i
        // serves as a loop index in kinds 12 and 14, a parsed key in 17, a rank in 18 and 28, and
        // a visibility result in 8.
        int i = 0;
        switch (this.kind) {
            case 0:
                // Arguments are reversed, so with ids 5 and 9 the result is positive and 9 sorts
                // first; kind 3 is identical.
                return ComparisonsKt.compareValues(Long.valueOf(((VodStream) obj2).getVodId()), Long.valueOf(((VodStream) obj).getVodId()));
            case 1:
                // Newest addedTs first; kinds 2, 26 and 27 are the same ordering.
                return ComparisonsKt.compareValues(Long.valueOf(((ContentItem) obj2).addedTs), Long.valueOf(((ContentItem) obj).addedTs));
            case 2:
                return ComparisonsKt.compareValues(Long.valueOf(((ContentItem) obj2).addedTs), Long.valueOf(((ContentItem) obj).addedTs));
            case 3:
                return ComparisonsKt.compareValues(Long.valueOf(((VodStream) obj2).getVodId()), Long.valueOf(((VodStream) obj).getVodId()));
            case 4:
                // Descending by series id, so the highest id comes first.
                return ComparisonsKt.compareValues(Long.valueOf(((Series) obj2).getSeriesId()), Long.valueOf(((Series) obj).getSeriesId()));
            case 5:
                // Software-only decoders map to 0 and the rest to 1, so they sort first. Kinds 11 and
                // 13 repeat this.
                return ComparisonsKt.compareValues(Integer.valueOf(!((MediaCodecInfo) obj).softwareOnly ? 1 : 0), Integer.valueOf(!((MediaCodecInfo) obj2).softwareOnly ? 1 : 0));
            case 6:
                // Ascending by method name; Kotlin's compareValues places a null before any
                // non-null value.
                return ComparisonsKt.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            case 7:
                return ComparisonsKt.compareValues(((kotlin.reflect.KParameter) obj).getName(), ((kotlin.reflect.KParameter) obj2).getName());
            case 8:
                // When the library cannot order the two visibilities it returns null, which leaves
                // i at 0 so the pair counts as equal.
                Integer merge = kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities.compare((kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility) obj, (kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility) obj2);
                if (merge != null) {
                    i = merge.intValue();
                }
                return Integer.valueOf(i).intValue();
            case 9:
                // Orders classes by the string form of their fully qualified name.
                return ComparisonsKt.compareValues(DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) obj).asString(), DescriptorUtilsKt.getFqNameSafe((ClassDescriptor) obj2).asString());
            case 10:
                // Natural ordering; an argument that is not Comparable fails the cast with
                // ClassCastException.
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 11:
                return ComparisonsKt.compareValues(Integer.valueOf(!((MediaCodecInfo) obj).softwareOnly ? 1 : 0), Integer.valueOf(!((MediaCodecInfo) obj2).softwareOnly ? 1 : 0));
            case 12:
                // Compare names case-insensitively, ignoring leading non-alphanumeric characters
                String str2 = ((ChannelGroup2) obj).name;
                // For example, "--News" becomes "news" and "#1 Hits" becomes "1 hits". A name with
                // no letter or digit keeps the empty key and sorts before all others.
                int length = str2.length();
                String str3 = "";
                int i2 = 0;
                while (true) {
                    if (i2 >= length) {
                        break;
                    } else if (Character.isLetterOrDigit(str2.charAt(i2))) {
                        str3 = str2.substring(i2);
                        Intrinsics.checkNotNullExpressionValue(str3, "substring(...)");
                        break;
                    } else {
                        i2++;
                    }
                }
                String lowerCase = str3.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                String str4 = ((ChannelGroup2) obj2).name;
                int length2 = str4.length();
                while (true) {
                    // The second name reuses i, which this kind has not touched yet, so it still
                    // starts at 0.
                    if (i >= length2) {
                        break;
                    } else if (Character.isLetterOrDigit(str4.charAt(i))) {
                        str = str4.substring(i);
                        Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
                        break;
                    } else {
                        i++;
                    }
                }
                String lowerCase2 = str.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 13:
                return ComparisonsKt.compareValues(Integer.valueOf(!((MediaCodecInfo) obj).softwareOnly ? 1 : 0), Integer.valueOf(!((MediaCodecInfo) obj2).softwareOnly ? 1 : 0));
            case 14:
                // Applies the same stripping and lowercasing as kind 12, here to ChannelGroup11 names.
                String str5 = ((ChannelGroup11) obj).name;
                int length3 = str5.length();
                String str6 = "";
                int i3 = 0;
                while (true) {
                    if (i3 >= length3) {
                        break;
                    } else if (Character.isLetterOrDigit(str5.charAt(i3))) {
                        str6 = str5.substring(i3);
                        Intrinsics.checkNotNullExpressionValue(str6, "substring(...)");
                        break;
                    } else {
                        i3++;
                    }
                }
                String lowerCase3 = str6.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                String str7 = ((ChannelGroup11) obj2).name;
                int length4 = str7.length();
                // As in kind 12, i is still 0 here and scans the second name from its start.
                while (true) {
                    if (i >= length4) {
                        break;
                    } else if (Character.isLetterOrDigit(str7.charAt(i))) {
                        str = str7.substring(i);
                        Intrinsics.checkNotNullExpressionValue(str, "substring(...)");
                        break;
                    } else {
                        i++;
                    }
                }
                String lowerCase4 = str.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase4, "toLowerCase(...)");
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 15:
                // Larger modified values come first, because the second argument is compared
                // first.
                return ComparisonsKt.compareValues(((FileEntry3) obj2).modified, ((FileEntry3) obj).modified);
            case 16:
                // The key is the added text parsed as a long, with the vod id as fallback when
                // that text is null or not numeric. For example, added "500" against unparsable
                // text with id 900 gives keys 500 and 900, so the 900 item sorts first.
                VodStream vodStream = (VodStream) obj2;
                String addedRaw = vodStream.getAddedRaw();
                long vodId = vodStream.getVodId();
                if (addedRaw != null) {
                    Long parseLong = StringsKt.toLongOrNull(addedRaw);
                    if (parseLong != null) {
                        vodId = parseLong.longValue();
                    }
                }
                Long valueOf = Long.valueOf(vodId);
                VodStream vodStream2 = (VodStream) obj;
                String addedRaw2 = vodStream2.getAddedRaw();
                long vodId2 = vodStream2.getVodId();
                if (addedRaw2 != null) {
                    Long parseLong2 = StringsKt.toLongOrNull(addedRaw2);
                    if (parseLong2 != null) {
                        vodId2 = parseLong2.longValue();
                    }
                }
                return ComparisonsKt.compareValues(valueOf, Long.valueOf(vodId2));
            case 17:
                // Keys are compared as integers and a non-numeric key counts as 0, so "x", "2" and
                // "10" order as x, 2, 10 rather than in text order.
                Integer parseInt = StringsKt.toIntOrNull((String) ((Map.Entry) obj).getKey());
                if (parseInt != null) {
                    i = parseInt.intValue();
                }
                Integer valueOf2 = Integer.valueOf(i);
                Integer parseInt2 = StringsKt.toIntOrNull((String) ((Map.Entry) obj2).getKey());
                return ComparisonsKt.compareValues(valueOf2, Integer.valueOf(parseInt2 != null ? parseInt2.intValue() : 0));
            case 18:
                ChannelGroup16 channelGroup16 = (ChannelGroup16) obj;
                // Rank 0 for titles whose normalized form contains "LIBRE", 1 for "PLUTO" and 2
                // otherwise. The match is case-sensitive, and LIBRE is checked first, so a title
                // holding both words ranks 0.
                String normalizeName = CategoryBuilder.normalizeName(channelGroup16.title);
                Integer valueOf3 = StringsKt.contains(normalizeName, "LIBRE", false) ? 0 : StringsKt.contains(normalizeName, "PLUTO", false) ? 1 : 2;
                String normalizeName2 = CategoryBuilder.normalizeName(((ChannelGroup16) obj2).title);
                if (StringsKt.contains(normalizeName2, "LIBRE", false)) {
                    i = 0;
                } else if (StringsKt.contains(normalizeName2, "PLUTO", false)) {
                    i = 1;
                } else {
                    i = 2;
                }
                return ComparisonsKt.compareValues(valueOf3, Integer.valueOf(i));
            case 19:
                // Descending by year; kinds 20 and 21 apply the same order to LatinoItem.
                return ComparisonsKt.compareValues(Integer.valueOf(((CatalogItem4) obj2).year), Integer.valueOf(((CatalogItem4) obj).year));
            case 20:
                return ComparisonsKt.compareValues(Integer.valueOf(((LatinoItem) obj2).year), Integer.valueOf(((LatinoItem) obj).year));
            case 21:
                return ComparisonsKt.compareValues(Integer.valueOf(((LatinoItem) obj2).year), Integer.valueOf(((LatinoItem) obj).year));
            case 22:
                // Highest rating first; Double ordering treats NaN as greater than any number, so
                // NaN ratings lead. Kind 23 is identical.
                return ComparisonsKt.compareValues(Double.valueOf(((MasterItem) obj2).rating), Double.valueOf(((MasterItem) obj).rating));
            case 23:
                return ComparisonsKt.compareValues(Double.valueOf(((MasterItem) obj2).rating), Double.valueOf(((MasterItem) obj).rating));
            case 24:
                // Same added-or-id key as kind 16, newest first.
                VodStream vodStream3 = (VodStream) obj2;
                String addedRaw3 = vodStream3.getAddedRaw();
                long vodId3 = vodStream3.getVodId();
                if (addedRaw3 != null) {
                    Long parseLong3 = StringsKt.toLongOrNull(addedRaw3);
                    if (parseLong3 != null) {
                        vodId3 = parseLong3.longValue();
                    }
                }
                Long valueOf4 = Long.valueOf(vodId3);
                VodStream vodStream4 = (VodStream) obj;
                String addedRaw4 = vodStream4.getAddedRaw();
                long vodId4 = vodStream4.getVodId();
                if (addedRaw4 != null) {
                    Long parseLong4 = StringsKt.toLongOrNull(addedRaw4);
                    if (parseLong4 != null) {
                        vodId4 = parseLong4.longValue();
                    }
                }
                return ComparisonsKt.compareValues(valueOf4, Long.valueOf(vodId4));
            case 25:
                // Like kind 16, but the key is the last-modified text parsed as a long, with the
                // series id as fallback.
                Series series = (Series) obj2;
                String lastModifiedRaw = series.getLastModifiedRaw();
                long seriesId = series.getSeriesId();
                if (lastModifiedRaw != null) {
                    Long parseLong5 = StringsKt.toLongOrNull(lastModifiedRaw);
                    if (parseLong5 != null) {
                        seriesId = parseLong5.longValue();
                    }
                }
                Long valueOf5 = Long.valueOf(seriesId);
                Series series2 = (Series) obj;
                String lastModifiedRaw2 = series2.getLastModifiedRaw();
                long seriesId2 = series2.getSeriesId();
                if (lastModifiedRaw2 != null) {
                    Long parseLong6 = StringsKt.toLongOrNull(lastModifiedRaw2);
                    if (parseLong6 != null) {
                        seriesId2 = parseLong6.longValue();
                    }
                }
                return ComparisonsKt.compareValues(valueOf5, Long.valueOf(seriesId2));
            case 26:
                return ComparisonsKt.compareValues(Long.valueOf(((ContentItem) obj2).addedTs), Long.valueOf(((ContentItem) obj).addedTs));
            case 27:
                return ComparisonsKt.compareValues(Long.valueOf(((ContentItem) obj2).addedTs), Long.valueOf(((ContentItem) obj).addedTs));
            case 28:
                // URLs containing "/event/" rank 0, "/team/" 1 and others 2, in ascending order. A
                // path holding both segments ranks 0, because "/event/" is tested first.
                Integer valueOf6 = StringsKt.contains((String) obj, "/event/", false) ? 0 : StringsKt.contains((String) obj, "/team/", false) ? 1 : 2;
                if (StringsKt.contains((String) obj2, "/event/", false)) {
                    i = 0;
                } else if (StringsKt.contains((String) obj2, "/team/", false)) {
                    i = 1;
                } else {
                    i = 2;
                }
                return ComparisonsKt.compareValues(valueOf6, Integer.valueOf(i));
            default:
                // Descending by lastModified, for every kind not matched above.
                return ComparisonsKt.compareValues(Long.valueOf(((MediaFile2) obj2).lastModified), Long.valueOf(((MediaFile2) obj).lastModified));
        }
    }
}
