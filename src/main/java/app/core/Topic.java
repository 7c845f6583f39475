/*
 * Listing entry with a group, title, category, signal list and category list, plus volatile fields
 * (update time, tier, source, cached info) that other code can set after construction. key gives
 * the entry's identity, and resolveLabel picks a display label from the cached info, the
 * schedule's league lookup or the tab whose key matches the tier.
 */
package app.core;

import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Topic {
    public final String group;
    public final String title;
    public final String category;
    public final List signals;
    public final List categories;
    public final String overrideKey;
    public volatile long lastUpdate;
    public volatile String tier;
    public volatile String source;
    public volatile Category7 cachedInfo;

    /**
     * Mask bit 0x10 replaces list2 with a one-element list holding the category, and bit 0x20
     * forces overrideKey to null. title, category, signals and categories must be non-null, while
     * group is not checked. tier and source start at fixed defaults.
     */
    public Topic(final String group, final String title, final String s, final List list, List list2, String overrideKey, int i) {
        int n = i;
        if ((i & 0x10) != 0x0) {
            list2 = CollectionsKt.listOf(s);
            n = i;
        }
        if ((n & 0x20) != 0x0) {
            overrideKey = null;
        }
        Intrinsics.checkNotNullParameter(title, "titulo");
        Intrinsics.checkNotNullParameter(s, "cat");
        Intrinsics.checkNotNullParameter(list, "senales");
        Intrinsics.checkNotNullParameter(list2, "cats");
        this.group = group;
        this.title = title;
        this.category = s;
        this.signals = list;
        this.categories = list2;
        this.overrideKey = overrideKey;
        this.tier = "mas";
        this.source = "otro";
    }

    /**
     * The override key wins when set; otherwise group and title are joined with "|", so group "A"
     * and title "B" give "A|B", and a null group gives "null|B".
     */
    public final String key() {
        final String overrideKey = this.overrideKey;
        if (overrideKey == null) {
            return this.group + "|" + this.title;
        }
        return overrideKey;
    }

    /**
     * Reads the volatile cachedInfo once into a local so the null check and the read see the same
     * object. The order is the cached league, then SportsSchedule.leagueOf(category), then the
     * label of the first tab whose key equals tier, and finally an empty string.
     */
    public final String resolveLabel() {
        final Category7 cachedInfo = this.cachedInfo;
        String label;
        if (cachedInfo != null) {
            label = cachedInfo.league;
            if (label != null) {
                return label;
            }
        }
        final List categories = SportsSchedule.categories;
        label = SportsSchedule.leagueOf(this.category);
        if (label == null) {
            // fall back to the label of the chip matching this tier
            final Iterator iterator = SportsSchedule.categories.iterator();
            SportTab element = null;
            while (iterator.hasNext()) {
                final SportTab chipData = (SportTab) iterator.next();
                if (Intrinsics.areEqual(chipData.key, this.tier)) {
                    element = chipData;
                    break;
                }
            }
            label = (element != null) ? element.label : null;
            if (label == null) {
                label = "";
            }
            return label;
        }
        return label;
    }
}
