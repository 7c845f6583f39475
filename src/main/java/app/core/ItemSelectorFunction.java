/*
 * Provides single-argument selectors used as Kotlin lambdas, one static constant per behaviour.
 * invoke switches on variant and casts the argument to the type that variant expects, so a wrong
 * type throws ClassCastException. It then rejects null through Intrinsics before reading the
 * argument. The results are field reads, first-element lookups, a predicate, Comparable keys and
 * string formatting.
 */
package app.core;

import com.lantatix.canales.MusicVideo;

import java.util.Map;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * One-argument selectors picked by variant. Every constant passes 1 to Lambda.
 */
public final class ItemSelectorFunction extends Lambda implements Function1 {
    /**
     * Each constant's second constructor argument is the switch case it runs, so SELECTOR_n runs
     * case n.
     */
    public static final ItemSelectorFunction SELECTOR_1 = new ItemSelectorFunction(1, 1);
    public static final ItemSelectorFunction SELECTOR_2 = new ItemSelectorFunction(1, 2);
    public static final ItemSelectorFunction SELECTOR_3 = new ItemSelectorFunction(1, 3);
    public static final ItemSelectorFunction SELECTOR_4 = new ItemSelectorFunction(1, 4);
    public static final ItemSelectorFunction SELECTOR_5 = new ItemSelectorFunction(1, 5);
    public static final ItemSelectorFunction SELECTOR_6 = new ItemSelectorFunction(1, 6);
    public static final ItemSelectorFunction SELECTOR_7 = new ItemSelectorFunction(1, 7);
    public static final ItemSelectorFunction SELECTOR_8 = new ItemSelectorFunction(1, 8);
    public static final ItemSelectorFunction SELECTOR_9 = new ItemSelectorFunction(1, 9);
    public static final ItemSelectorFunction SELECTOR_10 = new ItemSelectorFunction(1, 10);
    public static final ItemSelectorFunction SELECTOR_11 = new ItemSelectorFunction(1, 11);
    public static final ItemSelectorFunction SELECTOR_12 = new ItemSelectorFunction(1, 12);
    public static final ItemSelectorFunction SELECTOR_13 = new ItemSelectorFunction(1, 13);
    public static final ItemSelectorFunction SELECTOR_14 = new ItemSelectorFunction(1, 14);
    /**
     * Chooses the branch in invoke; a value outside 1 to 14 falls to default and returns Unit.
     */
    public final int variant;

    public ItemSelectorFunction(int i, int i2) {
        super(i);
        this.variant = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            // Takes a MusicVideo and returns Unit, acting as a do-nothing callback that still
            // rejects null.
            case 1:
                Intrinsics.checkNotNullParameter((MusicVideo) obj, "it");
                return unit;
            // A predicate that answers false for every non-null MusicVideo.
            case 2:
                Intrinsics.checkNotNullParameter((MusicVideo) obj, "it");
                return Boolean.FALSE;
            case 3:
                AdultEntry adultEntry = (AdultEntry) obj;
                Intrinsics.checkNotNullParameter(adultEntry, "it");
                return adultEntry.name;
            // Returns the first entry, or null when entries is empty.
            case 4:
                ChannelGroup16 channelGroup16 = (ChannelGroup16) obj;
                Intrinsics.checkNotNullParameter(channelGroup16, "it");
                return CollectionsKt.firstOrNull(channelGroup16.entries);
            // True exactly when ChannelLayout.isLidomName returns false for the channel name.
            case 5:
                ChannelEntry4 channelEntry4 = (ChannelEntry4) obj;
                Intrinsics.checkNotNullParameter(channelEntry4, "it");
                return Boolean.valueOf(!ChannelLayout.isLidomName(channelEntry4.name));
            // Returns the channel's first stream, or null if it has none.
            case 6:
                ChannelEntry4 channelEntry42 = (ChannelEntry4) obj;
                Intrinsics.checkNotNullParameter(channelEntry42, "it");
                return CollectionsKt.firstOrNull(channelEntry42.streams);
            // Cases 7 to 9 read Pair2.first as a Triple and return its first, second and third
            // component respectively as a Comparable, so each constant yields one comparison key.
            case 7:
                Pair2 pair2 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(pair2, "it");
                return (Comparable) ((Triple) pair2.first).first;
            case 8:
                Pair2 pair22 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(pair22, "it");
                return (Comparable) ((Triple) pair22.first).second;
            case 9:
                Pair2 pair23 = (Pair2) obj;
                Intrinsics.checkNotNullParameter(pair23, "it");
                return (Comparable) ((Triple) pair23.first).third;
            // Cases 10 and 11 behave identically: both return the channel name, and both report a
            // null argument under the name c.
            case 10:
                ChannelEntry4 channelEntry43 = (ChannelEntry4) obj;
                Intrinsics.checkNotNullParameter(channelEntry43, "c");
                return channelEntry43.name;
            case 11:
                ChannelEntry4 channelEntry44 = (ChannelEntry4) obj;
                Intrinsics.checkNotNullParameter(channelEntry44, "c");
                return channelEntry44.name;
            // Cases 12 and 13 both format an entry as key:value through string concatenation, so
            // the entry ("lang", "es") gives "lang:es", and a null key or value prints as null.
            case 12:
                Map.Entry entry = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry, "it");
                Object key = entry.getKey();
                Object value = entry.getValue();
                return key + ":" + value;
            case 13:
                Map.Entry entry2 = (Map.Entry) obj;
                Intrinsics.checkNotNullParameter(entry2, "it");
                Object key2 = entry2.getKey();
                Object value2 = entry2.getValue();
                return key2 + ":" + value2;
            // Strips leading zeros only, so "007" gives "7" and "0100" gives "100". "000" and ""
            // trim to empty and return "0" instead.
            case 14:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                String trimmed = StringsKt.trimStart(str, '0');
                return trimmed.length() == 0 ? "0" : trimmed;
            default:
                return unit;
        }
    }
}
