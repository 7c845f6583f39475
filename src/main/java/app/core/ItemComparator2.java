/*
 * Orders items by a rule that the kind value picks at construction. Kinds 0–8 cast to
 * CatalogItem3, 9–19 to FileEntry5, 20–24 to CatalogItem4, and 25 or more, like any other value,
 * to FileEntry6, so passing the wrong item type throws ClassCastException. Most cases put obj2
 * first, which sorts largest or newest first. Cases 21, 22 and 28 and the default put obj first
 * and sort ascending. Every case delegates to Kotlin's compareValues, which ranks null below any
 * non-null value.
 */
package app.core;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator2 implements Comparator {
    /**
     * Picks the comparison branch. Any value outside 0–28, negatives included, falls to the
     * default name comparison.
     */
    public final int kind;

    public ItemComparator2(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The arguments are swapped, so larger added values sort first. With obj.added 5
                // and obj2.added 3, compareValues(3, 5) is negative, so obj comes before obj2.
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 1:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 2:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 3:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 4:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 5:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 6:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 7:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 8:
                return ComparisonsKt.compareValues(((CatalogItem3) obj2).added, ((CatalogItem3) obj).added);
            case 9:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 10:
                // Compares ratio instead of lastModified, still descending. Case 17 does the same.
                return ComparisonsKt.compareValues(((FileEntry5) obj2).ratio, ((FileEntry5) obj).ratio);
            case 11:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 12:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 13:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 14:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 15:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 16:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 17:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).ratio, ((FileEntry5) obj).ratio);
            case 18:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 19:
                return ComparisonsKt.compareValues(((FileEntry5) obj2).lastModified, ((FileEntry5) obj).lastModified);
            case 20:
                return ComparisonsKt.compareValues(((CatalogItem4) obj2).timestamp, ((CatalogItem4) obj).timestamp);
            case 21:
                // Here obj comes first, so years sort ascending, unlike the descending cases
                // around it.
                return ComparisonsKt.compareValues(((CatalogItem4) obj).year, ((CatalogItem4) obj2).year);
            case 22:
                // Titles are compared ascending after accent stripping, but still
                // case-sensitively. Case 24 uses the same key descending.
                return ComparisonsKt.compareValues(TitleCleaner.stripAccents(((CatalogItem4) obj).title), TitleCleaner.stripAccents(((CatalogItem4) obj2).title));
            case 23:
                return ComparisonsKt.compareValues(((CatalogItem4) obj2).rating, ((CatalogItem4) obj).rating);
            case 24:
                return ComparisonsKt.compareValues(TitleCleaner.stripAccents(((CatalogItem4) obj2).title), TitleCleaner.stripAccents(((CatalogItem4) obj).title));
            case 25:
                return ComparisonsKt.compareValues(((FileEntry6) obj2).lastModified, ((FileEntry6) obj).lastModified);
            case 26:
                return ComparisonsKt.compareValues(((FileEntry6) obj2).lastModified, ((FileEntry6) obj).lastModified);
            case 27:
                return ComparisonsKt.compareValues(((FileEntry6) obj2).lastModified, ((FileEntry6) obj).lastModified);
            case 28:
                // Flags sort ascending, since obj is passed first.
                return ComparisonsKt.compareValues(((FileEntry6) obj).flags, ((FileEntry6) obj2).flags);
            default:
                // Reached by any kind other than 0–28. Names are cleaned, stripped of accents and
                // lower-cased with Locale.ROOT, so the order ignores case and does not change with
                // the device locale.
                FileEntry6 gameTrophyInfo = (FileEntry6) obj;
                List list = TitleCleaner3.TAGS;
                String left = TitleCleaner.stripAccents(TitleCleaner3.cleanTitle(gameTrophyInfo.name)).toLowerCase(Locale.ROOT);
                String right = TitleCleaner.stripAccents(TitleCleaner3.cleanTitle(((FileEntry6) obj2).name)).toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(left, right);
        }
    }
}
