/*
 * One Comparator in which the sort key, fixed at construction, selects both the element type to
 * cast to and the field to compare. Most keys sort descending by passing the second argument first
 * to compareValues. Keys 15, 16, 17, 23 and 24 pass the first argument first and sort ascending.
 * Keys 16, 23 and 25 compare names after TitleCleaner.cleanTitle, TitleCleaner3.normalizeTitle and
 * Locale.ROOT lowercasing. Any key outside 0 to 28 falls to the default branch, which compares the
 * same way as 27.
 */
package app.core;

import java.util.Comparator;
import java.util.Locale;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator5 implements Comparator {

    /**
     * The element type must match the key, or the cast throws ClassCastException.
     */
    public final int sortKey;

    public SortComparator5(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.sortKey) {
            case 0:
                // Descending by addedAt: 200 sorts before 100, and because compareValues puts null
                // before non-null, null fields end up last.
                return ComparisonsKt.compareValues(((LatinoItem) obj2).addedAt, ((LatinoItem) obj).addedAt);
            case 1:
                // Keys 1 to 5 share the same descending CatalogItem3.added comparison.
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
                // Keys 6 and 7 compare MediaItem4.added in descending order.
                return ComparisonsKt.compareValues(((MediaItem4) obj2).added, ((MediaItem4) obj).added);
            case 7:
                return ComparisonsKt.compareValues(((MediaItem4) obj2).added, ((MediaItem4) obj).added);
            case 8:
                // Keys 8 to 12 compare FileEntry.tam in descending order.
                return ComparisonsKt.compareValues(((FileEntry) obj2).tam, ((FileEntry) obj).tam);
            case 9:
                return ComparisonsKt.compareValues(((FileEntry) obj2).tam, ((FileEntry) obj).tam);
            case 10:
                return ComparisonsKt.compareValues(((FileEntry) obj2).tam, ((FileEntry) obj).tam);
            case 11:
                return ComparisonsKt.compareValues(((FileEntry) obj2).tam, ((FileEntry) obj).tam);
            case 12:
                return ComparisonsKt.compareValues(((FileEntry) obj2).tam, ((FileEntry) obj).tam);
            case 13:
                // Keys 13 and 14 compare duration in descending order; key 17 compares it in
                // ascending order.
                return ComparisonsKt.compareValues(((FileEntry2) obj2).duration, ((FileEntry2) obj).duration);
            case 14:
                return ComparisonsKt.compareValues(((FileEntry2) obj2).duration, ((FileEntry2) obj).duration);
            case 15:
                // Ascending by count, so 2 sorts before 5.
                return ComparisonsKt.compareValues(((FileEntry2) obj).count, ((FileEntry2) obj2).count);
            case 16:
                FileEntry2 entry = (FileEntry2) obj;
                // Names are cleaned, normalized and lowercased with Locale.ROOT, so case does not
                // affect order.
                return ComparisonsKt.compareValues(TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(entry.name)).toLowerCase(Locale.ROOT), TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(((FileEntry2) obj2).name)).toLowerCase(Locale.ROOT));
            case 17:
                return ComparisonsKt.compareValues(((FileEntry2) obj).duration, ((FileEntry2) obj2).duration);
            case 18:
                // Keys 18 to 21 compare MediaFile.timestamp in descending order.
                return ComparisonsKt.compareValues(((MediaFile) obj2).timestamp, ((MediaFile) obj).timestamp);
            case 19:
                return ComparisonsKt.compareValues(((MediaFile) obj2).timestamp, ((MediaFile) obj).timestamp);
            case 20:
                return ComparisonsKt.compareValues(((MediaFile) obj2).timestamp, ((MediaFile) obj).timestamp);
            case 21:
                return ComparisonsKt.compareValues(((MediaFile) obj2).timestamp, ((MediaFile) obj).timestamp);
            case 22:
                return ComparisonsKt.compareValues(((CatalogEntry) obj2).addedAt, ((CatalogEntry) obj).addedAt);
            case 23:
                // Ascending by cleaned name, using the same steps as key 16 but on CatalogEntry.
                String normalized = TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(((CatalogEntry) obj).name));
                Locale locale = Locale.ROOT;
                String lowerCase = normalized.toLowerCase(locale);
                String lowerCase2 = TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(((CatalogEntry) obj2).name)).toLowerCase(locale);
                return ComparisonsKt.compareValues(lowerCase, lowerCase2);
            case 24:
                // Ascending addedAt, the reverse of keys 22 and 26.
                return ComparisonsKt.compareValues(((CatalogEntry) obj).addedAt, ((CatalogEntry) obj2).addedAt);
            case 25:
                // Descending by cleaned name, because obj2's name goes first.
                String lowerCase3 = TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(((CatalogEntry) obj2).name)).toLowerCase(Locale.ROOT);
                String lowerCase4 = TitleCleaner3.normalizeTitle(TitleCleaner.cleanTitle(((CatalogEntry) obj).name)).toLowerCase(Locale.ROOT);
                return ComparisonsKt.compareValues(lowerCase3, lowerCase4);
            case 26:
                return ComparisonsKt.compareValues(((CatalogEntry) obj2).addedAt, ((CatalogEntry) obj).addedAt);
            case 27:
                // Keys 27, 28 and the default branch compare VodItem.sizeBytes in descending
                // order; SearchResultsSuspend sorts with 27 and 28.
                return ComparisonsKt.compareValues(((VodItem) obj2).sizeBytes, ((VodItem) obj).sizeBytes);
            case 28:
                return ComparisonsKt.compareValues(((VodItem) obj2).sizeBytes, ((VodItem) obj).sizeBytes);
            default:
                return ComparisonsKt.compareValues(((VodItem) obj2).sizeBytes, ((VodItem) obj).sizeBytes);
        }
    }
}
