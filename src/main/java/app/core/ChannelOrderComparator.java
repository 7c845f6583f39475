/*
 * Orders items in one of two ways, chosen by the mode given at construction, and reads live lists
 * and maps from the activity it holds. Mode 0 sorts integer indexes into activity.categories by
 * where each category's key first appears in activity.orderedGroups. Any other mode sorts
 * ChannelEntry4 objects by the rank stored for their name in activity.channelOrder. Unranked items
 * gather at one end: a category whose key is missing gets -1 and sorts first, and a channel whose
 * name is missing gets Integer.MAX_VALUE and sorts last.
 */
package app.core;

import com.lantatix.canales.temas.netflix2.VivoFacilActivity;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelOrderComparator implements Comparator {
    public final int mode;
    public final VivoFacilActivity activity;

    public ChannelOrderComparator(VivoFacilActivity vivoFacilActivity, int i) {
        this.mode = i;
        this.activity = vivoFacilActivity;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.mode;
        VivoFacilActivity vivoFacilActivity = this.activity;
        // Every mode other than 0 falls to the default branch, so any nonzero mode means
        // ChannelEntry4 arguments.
        switch (i) {
            case 0:
                // Each argument is an index into categories. Its rank is the first orderedGroups entry
                // with the same id, found by a linear scan on every compare.
                int intValue = ((Number) obj).intValue();
                Iterator it = vivoFacilActivity.orderedGroups.iterator();
                int i2 = 0;
                while (true) {
                    if (!it.hasNext()) {
                        // No group has this key, so the rank is -1 and the category sorts ahead of
                        // every found one; ranks -1, 0 and 2 come out in that order.
                        i2 = -1;
                        break;
                    }
                    // Intrinsics.areEqual compares the keys null-safely, so a null key matches the
                    // first group whose key is also null.
                    if (Intrinsics.areEqual(((ChannelGroup16) it.next()).key, ((ChannelGroup16) vivoFacilActivity.categories.get(intValue)).key)) {
                        break;
                    }
                    i2++;
                }
                Integer valueOf = Integer.valueOf(i2);
                int intValue2 = ((Number) obj2).intValue();
                Iterator it2 = vivoFacilActivity.orderedGroups.iterator();
                int i3 = 0;
                while (true) {
                    if (!it2.hasNext()) {
                        i3 = -1;
                        break;
                    }
                    if (Intrinsics.areEqual(((ChannelGroup16) it2.next()).key, ((ChannelGroup16) vivoFacilActivity.categories.get(intValue2)).key)) {
                        break;
                    }
                    i3++;
                }
                // Equal ranks return 0, and two missing categories both at -1 compare as equal.
                return ComparisonsKt.compareValues(valueOf, Integer.valueOf(i3));
            default:
                ChannelEntry4 channelEntry4 = (ChannelEntry4) obj;
                Integer num = (Integer) vivoFacilActivity.channelOrder.get(channelEntry4.name);
                // A name missing from channelOrder ranks as Integer.MAX_VALUE and sorts after
                // every ranked channel; two unranked channels compare as equal.
                int intValue3 = num != null ? num.intValue() : Integer.MAX_VALUE;
                Integer num2 = (Integer) vivoFacilActivity.channelOrder.get(((ChannelEntry4) obj2).name);
                return ComparisonsKt.compareValues(Integer.valueOf(intValue3), Integer.valueOf(num2 != null ? num2.intValue() : Integer.MAX_VALUE));
        }
    }
}
