package app.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/**
 * Ranking orders chosen by kind, like ItemComparator2: kind 0 orders the kai catalog (FileEntry6) by
 * date added, ascending (the screen reverses it unless "ascendente" is set); kinds 16, 18, 20 and 22
 * (CatalogBuilder's ranked, recent and UHD rows) put the best rated LatinoItem first, newest first
 * among equal ratings.
 */
public final class RankingComparator implements Comparator {
    public final int kind;

    public RankingComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        if (this.kind == 0) {
            return ComparisonsKt.compareValues(((FileEntry6) obj).lastModified, ((FileEntry6) obj2).lastModified);
        }
        LatinoItem a = (LatinoItem) obj;
        LatinoItem b = (LatinoItem) obj2;
        int byRating = Double.compare(b.rating, a.rating);
        return byRating != 0 ? byRating : Long.compare(b.addedAt, a.addedAt);
    }
}
