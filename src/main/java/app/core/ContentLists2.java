/*
 * Holds the search sources: two lists of string pairs plus the movie and series entries. The
 * constructor also derives deduplicated, sorted copies of the movie and series lists.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContentLists2 {
    public final List<kotlin.Pair<String, String>> mainList;

    public final List<FileEntry6> distinctMovies;

    public final List<FileEntry6> distinctSeries;
    public final List<kotlin.Pair<String, String>> channels;
    public final List<FileEntry6> movies;


    public final List<FileEntry6> series;

    /**
     * Only pelis and series are null-checked; the pair lists are stored as given.
     */
    public ContentLists2(ArrayList arrayList, List pelis, ArrayList arrayList2, List series) {
        Intrinsics.checkNotNullParameter(pelis, "pelis");
        Intrinsics.checkNotNullParameter(series, "series");
        this.mainList = arrayList;
        this.movies = pelis;
        this.channels = arrayList2;
        this.series = series;
        HashSet hashSet = new HashSet();
        ArrayList arrayList3 = new ArrayList();
        for (Object obj : pelis) {
            // HashSet.add returns false for a size already seen, so only the first entry per size
            // survives. Sizes 5, 7, 5 keep the first two entries in order, before sorting.
            if (hashSet.add(((FileEntry6) obj).size)) {
                arrayList3.add(obj);
            }
        }
        // Movies are sorted with comparator mode 25; series use mode 26 below.
        this.distinctMovies = CollectionsKt.sortedWith(arrayList3, new ItemComparator2(25));
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList4 = new ArrayList();
        for (Object obj2 : this.series) {
            if (hashSet2.add(((FileEntry6) obj2).size)) {
                arrayList4.add(obj2);
            }
        }
        this.distinctSeries = CollectionsKt.sortedWith(arrayList4, new ItemComparator2(26));
    }
}
