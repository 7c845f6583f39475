package app.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;

/**
 * Search and section orders: as a comparator (kinds 2-4, 10, 11, 14-16, 22, 23) newest first or,
 * for 15 and 23, best rated first; as a selector for sortedBy (kinds 5-8) the negated added time,
 * so that too sorts newest first. Each kind casts to the element type its caller sorts.
 */
public final class Mapper implements Comparator, Function1 {
    public final int kind;

    public Mapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object item) {
        switch (kind) {
            case 5:
            case 6:
                return -((LatinoItem) item).addedAt;
            default:
                return -((MediaFile2) item).lastModified;
        }
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 2:
                return ComparisonsKt.compareValues(((FileEntry3) b).modified, ((FileEntry3) a).modified);
            case 3:
            case 4:
                return ComparisonsKt.compareValues(((RecommendationItem) b).getOrder(), ((RecommendationItem) a).getOrder());
            case 10:
            case 11:
                return ComparisonsKt.compareValues(((CatalogEntry) b).addedAt, ((CatalogEntry) a).addedAt);
            case 15:
            case 23:
                return ComparisonsKt.compareValues(((CatalogItem) b).rating, ((CatalogItem) a).rating);
            default:
                return ComparisonsKt.compareValues(((CatalogItem) b).sortKey, ((CatalogItem) a).sortKey);
        }
    }
}
