/*
 * Builds the list of row groups for a catalog, and the mode depends on which constructor was used.
 * Mode 0 makes two capped, sorted groups from the deduplicated items and then adds the category
 * groups. Mode 1 does the same with the alternate lists, but makes a single group.
 */
package app.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class SectionsProvider extends Lambda implements ResultSupplier {
    public final int mode;
    public final MovieCatalog source;
    public final SectionTitles meta;

    /**
     * Catalog first selects mode 0; the overload below, with the same arguments swapped, selects
     * mode 1, so argument order decides the behaviour.
     */
    public SectionsProvider(MovieCatalog source, SectionTitles meta) {
        super(0);
        this.mode = 0;
        this.source = source;
        this.meta = meta;
    }

    public SectionsProvider(SectionTitles meta, MovieCatalog source) {
        super(0);
        this.mode = 1;
        this.meta = meta;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        MovieCatalog source = this.source;
        SectionTitles meta = this.meta;
        switch (mode) {
            case 0:
                Iterable movies = source.items;
                ArrayList arrayList = new ArrayList();
                HashSet hashSet = new HashSet();
                for (Object next : movies) {
                    // An item is kept only if its size has not been seen before, so for each size
                    // the first item wins and later ones are dropped.
                    if (hashSet.add(((FileEntry3) next).size)) {
                        arrayList.add(next);
                    }
                }
                // Calendar field 1 is YEAR.
                int year = Calendar.getInstance().get(1);
                // The first group is titled newTitle and holds the deduplicated items sorted by
                // MultiComparator(0), cut to 40; take returns all of them if there are fewer.
                ChannelGroup15 firstGroup = new ChannelGroup15(0, (String) meta.newTitle, CollectionsKt.take(CollectionsKt.sortedWith(arrayList, new MultiComparator(0)), 40));
                ArrayList arrayList2 = new ArrayList();
                for (Object next2 : arrayList) {
                    // Keeps items whose flags are at least the previous year: with current year Y,
                    // any flags value of Y − 1 or more qualifies.
                    if (((FileEntry3) next2).flags >= year - 1) {
                        arrayList2.add(next2);
                    }
                }
                // Category groups are built from the full item list, not the deduplicated one, so
                // duplicates removed above can still appear there.
                return CollectionsKt.plus(CollectionsKt.listOf(new ChannelGroup15[]{firstGroup, new ChannelGroup15(0, (String) meta.releasesTitle, CollectionsKt.take(CollectionsKt.sortedWith(arrayList2, new MultiComparator(0)), 40))}), CatalogRepository2.INSTANCE.buildCategoryGroups(source.categories, source.items));
            default:
                String str = (String) meta.newTitle;
                Iterable iterable = source.altItems;
                HashSet hashSet2 = new HashSet();
                ArrayList arrayList3 = new ArrayList();
                for (Object next3 : iterable) {
                    // Same first-per-size filter, applied to altItems.
                    if (hashSet2.add(((FileEntry3) next3).size)) {
                        arrayList3.add(next3);
                    }
                }
                // Mode 1 has only one titled group, then adds the category groups from
                // altCategories and altItems.
                return CollectionsKt.plus(MediaUtils.singletonList2(new ChannelGroup15(0, str, CollectionsKt.take(CollectionsKt.sortedWith(arrayList3, new MultiComparator(0)), 40))), CatalogRepository2.INSTANCE.buildCategoryGroups(source.altCategories, source.altItems));
        }
    }
}
