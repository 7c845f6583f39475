/*
 * Extends a delegate comparator with a second key that decides only when the delegate returns 0;
 * any nonzero delegate result is returned unchanged. kind picks the element type and the key, and
 * each element is cast to that type, so a mismatched kind throws ClassCastException. Most kinds
 * compare t2's key with t1's, which puts larger values first among ties, while kind 21 compares in
 * ascending order. Several kinds share a key, such as 0 and 1, or 13, 14 and 17.
 */
package app.core;

import com.lantatix.canales.Musica;
import com.lantatix.canales.model.Series;
import com.lantatix.canales.model.VodStream;

import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;

public final class TieBreakComparator implements Comparator {
    public final int kind;
    public final Comparator delegate;

    /**
     * Neither argument is checked, so a null delegate fails on the first compare.
     */
    public TieBreakComparator(Comparator delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        switch (this.kind) {
            case 0:
                // The arguments are reversed for the tie-break. With lastModified 100 for t1 and
                // 200 for t2, compareValues(200, 100) > 0, so t1 sorts after t2 and the larger
                // value comes first.
                int compare = this.delegate.compare(t1, t2);
                return compare == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry6) t2).lastModified), Long.valueOf(((FileEntry6) t1).lastModified)) : compare;
            case 1:
                int compare2 = this.delegate.compare(t1, t2);
                return compare2 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry6) t2).lastModified), Long.valueOf(((FileEntry6) t1).lastModified)) : compare2;
            case 2:
                int compare3 = this.delegate.compare(t1, t2);
                // Ties order by duration, largest first; for example, 90 sorts before 30.
                return compare3 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry2) t2).duration), Long.valueOf(((FileEntry2) t1).duration)) : compare3;
            case 3:
                int compare4 = this.delegate.compare(t1, t2);
                return compare4 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry2) t2).duration), Long.valueOf(((FileEntry2) t1).duration)) : compare4;
            case 4:
                int compare5 = this.delegate.compare(t1, t2);
                // Ties order by added, in descending order.
                return compare5 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((CatalogItem3) t2).added), Long.valueOf(((CatalogItem3) t1).added)) : compare5;
            case 5:
                int compare6 = this.delegate.compare(t1, t2);
                return compare6 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((CatalogItem3) t2).added), Long.valueOf(((CatalogItem3) t1).added)) : compare6;
            case 6:
                int compare7 = this.delegate.compare(t1, t2);
                return compare7 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry5) t2).lastModified), Long.valueOf(((FileEntry5) t1).lastModified)) : compare7;
            case 7:
                int compare8 = this.delegate.compare(t1, t2);
                return compare8 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((FileEntry5) t2).lastModified), Long.valueOf(((FileEntry5) t1).lastModified)) : compare8;
            case 8:
                int compare9 = this.delegate.compare(t1, t2);
                // Ties order by timestamp, descending; kind 19 repeats this key.
                return compare9 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((CatalogItem4) t2).timestamp), Long.valueOf(((CatalogItem4) t1).timestamp)) : compare9;
            case 9:
                int compare10 = this.delegate.compare(t1, t2);
                // Ties order by MediaFile2.lastModified, descending; kind 11 is identical.
                return compare10 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((MediaFile2) t2).lastModified), Long.valueOf(((MediaFile2) t1).lastModified)) : compare10;
            case 10:
                int compare11 = this.delegate.compare(t1, t2);
                // Ties order by LatinoItem.addedAt, descending, a key shared with kind 12.
                return compare11 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((LatinoItem) t2).addedAt), Long.valueOf(((LatinoItem) t1).addedAt)) : compare11;
            case 11:
                int compare12 = this.delegate.compare(t1, t2);
                return compare12 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((MediaFile2) t2).lastModified), Long.valueOf(((MediaFile2) t1).lastModified)) : compare12;
            case 12:
                int compare13 = this.delegate.compare(t1, t2);
                return compare13 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((LatinoItem) t2).addedAt), Long.valueOf(((LatinoItem) t1).addedAt)) : compare13;
            case 13:
                int compare14 = this.delegate.compare(t1, t2);
                // Ties order by getVodId with the highest id first; kinds 14 and 17 apply the same
                // rule.
                return compare14 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((VodStream) t2).getVodId()), Long.valueOf(((VodStream) t1).getVodId())) : compare14;
            case 14:
                int compare15 = this.delegate.compare(t1, t2);
                return compare15 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((VodStream) t2).getVodId()), Long.valueOf(((VodStream) t1).getVodId())) : compare15;
            case 15:
                int compare16 = this.delegate.compare(t1, t2);
                // Ties order by series id, descending, as in kind 18.
                return compare16 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((Series) t2).getSeriesId()), Long.valueOf(((Series) t1).getSeriesId())) : compare16;
            case 16:
                int compare17 = this.delegate.compare(t1, t2);
                // Ties order by ContentItem.addedTs, descending.
                return compare17 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((ContentItem) t2).addedTs), Long.valueOf(((ContentItem) t1).addedTs)) : compare17;
            case 17:
                int compare18 = this.delegate.compare(t1, t2);
                return compare18 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((VodStream) t2).getVodId()), Long.valueOf(((VodStream) t1).getVodId())) : compare18;
            case 18:
                int compare19 = this.delegate.compare(t1, t2);
                return compare19 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((Series) t2).getSeriesId()), Long.valueOf(((Series) t1).getSeriesId())) : compare19;
            case 19:
                int compare20 = this.delegate.compare(t1, t2);
                return compare20 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((CatalogItem4) t2).timestamp), Long.valueOf(((CatalogItem4) t1).timestamp)) : compare20;
            case 20:
                int compare21 = this.delegate.compare(t1, t2);
                // Ties order by CatalogEntry.addedAt, descending.
                return compare21 == 0 ? ComparisonsKt.compareValues(Long.valueOf(((CatalogEntry) t2).addedAt), Long.valueOf(((CatalogEntry) t1).addedAt)) : compare21;
            case 21:
                int compare22 = this.delegate.compare(t1, t2);
                // Only this kind keeps t1 before t2, so ties order in ascending order by the first
                // value after both pass through Musica.sinAcentos.
                if (compare22 == 0) {
                    Musica musica = Musica.INSTANCE;
                    compare22 = ComparisonsKt.compareValues(musica.sinAcentos((String) ((Pair2) t1).first), musica.sinAcentos((String) ((Pair2) t2).first));
                }
                return compare22;
            default:
                int compare23 = this.delegate.compare(t1, t2);
                // Default: the pair with the larger second list comes first. For example, sizes 5
                // and 3 put the 5-item pair first. The second value must be a List.
                return compare23 == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((List) ((Pair2) t2).second).size()), Integer.valueOf(((List) ((Pair2) t1).second).size())) : compare23;
        }
    }
}
