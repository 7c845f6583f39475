/*
 * The constructor does all the work once. It flattens the streams of every group in order and
 * keeps a stream only when UiHelpers.addStreamId returns true for it against a shared set. It then
 * maps each stream id to the id of the first group that lists it.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;

/**
 * Índice de las categorías de streams de una cuenta: reúne los streams únicos de todas
 * las categorías y, para cada stream, la primera categoría en la que aparece.
 */
public final class StreamIndex {

    public final String accountName;
    public final long timestampMs;
    public final boolean flagged;

    public final List groups;
    public final ArrayList<LiveStream> uniqueStreams;
    public final HashMap<Long, String> streamGroupIndex;

    public StreamIndex(String cuenta, long timestampMs, boolean flagged, ArrayList groups) {
        this.accountName = cuenta;
        this.timestampMs = timestampMs;
        this.flagged = flagged;
        this.groups = groups;
        ArrayList list = new ArrayList();
        // Every element of groups must be an AdultEntry or the cast fails.
        for (AdultEntry adultEntry : (ArrayList<AdultEntry>) groups) {
            CollectionsKt.addAll(list, adultEntry.streams);
        }
        HashSet hashSet = new HashSet<>();
        ArrayList<LiveStream> uniqueStreams = new ArrayList<>();
        for (Object next : list) {
            // Order follows the groups and then each stream's position within its group.
            if (UiHelpers.addStreamId((LiveStream) next, hashSet)) {
                uniqueStreams.add((LiveStream) next);
            }
        }

        this.uniqueStreams = uniqueStreams;
        HashMap<Long, String> streamGroupIndex = new HashMap<>();
        for (AdultEntry group : (List<AdultEntry>) this.groups) {
            for (LiveStream ch : (List<LiveStream>) group.streams) {
                // The containsKey check keeps the first group. For example, a stream with id 42 in
                // groups A and then B maps to A.
                if (!streamGroupIndex.containsKey(ch.getStreamId())) {
                    streamGroupIndex.put(ch.getStreamId(), group.id);
                }
            }
        }
        this.streamGroupIndex = streamGroupIndex;
    }
}
