/*
 * Holds a Topic, two ImageRef sides and a list of channel pairs, and turns them into display data:
 * a channel label, a pair of scores and the two logo names. Each method reads only the final
 * fields, so every result depends only on what the constructor received.
 */
package app.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ChannelSummary {
    public final ImageRef primary;
    public final ImageRef secondary;
    /**
     * Pair2 entries whose first value is a channel name String.
     */
    public final List items;
    public final Topic details;

    public ChannelSummary(Topic topic, ImageRef imageRef, ImageRef imageRef2, ArrayList arrayList) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(topic, "j");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageRef, "uno");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageRef2, "dos");
        this.details = topic;
        this.primary = imageRef;
        this.secondary = imageRef2;
        this.items = arrayList;
    }

    public final String toDisplayString(boolean z) {
        String suffix;
        Iterable iterable = this.items;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add((String) ((Pair2) it.next()).first);
        }
        // Drops duplicate names and keeps them in first-seen order.
        List distinctNames = CollectionsKt.distinct(arrayList);
        boolean empty = distinctNames.isEmpty();
        String label = "";
        if (empty) {
            // With no channels the result is an empty string, without the prefix.
            return "";
        }
        if (z) {
            // When z is true, every name is listed, separated by ", "; a limit of -1 means nothing
            // is cut off.
            label = CollectionsKt.joinToString(distinctNames, ", ", "", "", -1, "...", null);
        } else {
            Object first = distinctNames.get(0);
            if (distinctNames.size() > 1) {
                // Otherwise only the first name is shown, plus a suffix built from the count of
                // the other names. For ESPN, Fox, TNT the count passed is 2, and a single name
                // gets no suffix.
                suffix = TextFormat.formatCount(distinctNames.size() - 1, " +");
            } else {
                suffix = "";
            }
            label = first + suffix;
        }
        return StringUtils3.concat("📺 ", label);
    }

    /**
     * The two scores, home first. Returns null when status is "pre" or either score is missing.
     * Missing cached info counts as an empty status.
     */
    public final Pair2<String, String> toTitlePair() {
        String status;
        Category7 category7 = this.details.cachedInfo;
        Pair2<String, String> pair = null;
        if (category7 != null) {
            status = category7.status;
        } else {
            status = null;
        }
        if (status == null) {
            status = "";
        }
        if (status.equals("pre")) {
            return null;
        }
        String primaryUrl = this.primary.score;
        if (primaryUrl != null) {
            String secondaryUrl = this.secondary.score;
            if (secondaryUrl != null) {
                pair = new Pair2<>(primaryUrl, secondaryUrl);
            }
        }
        return pair;
    }

    public final ArrayList buildLogos() {
        Iterable refs = ArraysKt.asList(new ImageRef[]{this.primary, this.secondary});
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(refs, 10));
        for (ImageRef ref : (Iterable<ImageRef>) refs) {
            // One entry per side, primary then secondary, so the list always holds two names, each
            // chosen by pickName from the short and full names.
            arrayList.add(SportsHelper.pickName(ref.shortName, ref.name));
        }
        return arrayList;
    }
}
