/*
 * Holds a list of Topic items and a channel list, and returns filtered copies of the items chosen
 * by the status SportsSchedule.statusNow reports for each Topic.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelBundle {
    public final List items;
    public final List channels;

    public ChannelBundle(ArrayList items, List canales, Map cats) {
        Intrinsics.checkNotNullParameter(canales, "canales");
        Intrinsics.checkNotNullParameter(cats, "cats");
        this.items = items;
        this.channels = canales;
    }

    public final ArrayList getNonChannelItems() {
        ArrayList result = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Keeps every item whose status is not "canal", including a null status; each call
            // builds a fresh list, and a non-Topic element throws ClassCastException.
            if (!Intrinsics.areEqual(SportsSchedule.statusNow((Topic) element), "canal")) {
                result.add(element);
            }
        }
        return result;
    }

    public final ArrayList getInItems() {
        ArrayList result = new ArrayList();
        Iterator it = items.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            // Keeps only items whose status equals "in"; a null status is excluded.
            if (Intrinsics.areEqual(SportsSchedule.statusNow((Topic) element), "in")) {
                result.add(element);
            }
        }
        return result;
    }
}
