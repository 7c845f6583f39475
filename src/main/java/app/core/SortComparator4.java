/*
 * Orders search results against a query key, and the mode picks the item type and the rule. The
 * Boolean modes compare obj2's match before obj's; since false orders before true, matching items
 * come first. The pair modes rank each pair's second string 0 for an exact case-sensitive match, 1
 * if it contains a space followed by the key, and otherwise 2, lowest first. The default mode
 * sorts pairs whose first string is "Variados" or the key after all others.
 */
package app.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SortComparator4 implements Comparator {
    public final int mode;
    public final String key;

    public SortComparator4(String str, int i) {
        this.mode = i;
        this.key = str;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Case-sensitive substring test. Example with key "man": comparing "Batman" to
                // "Up" gives compareValues(false, true), which is -1, so "Batman" sorts first.
                return ComparisonsKt.compareValues(Boolean.valueOf(StringsKt.contains(((FileEntry6) obj2).getDisplayName(), this.key, false)), Boolean.valueOf(StringsKt.contains(((FileEntry6) obj).getDisplayName(), this.key, false)));
            case 1:
                return ComparisonsKt.compareValues(Boolean.valueOf(StringsKt.contains(((FileEntry6) obj2).getDisplayName(), this.key, false)), Boolean.valueOf(StringsKt.contains(((FileEntry6) obj).getDisplayName(), this.key, false)));
            case 2:
                Pair2 pair2 = (Pair2) obj;
                String str = (String) pair2.second;
                String str2 = this.key;
                Pair2 pair22 = (Pair2) obj2;
                // Example with key "war": "war" ranks 0, "star war" ranks 1 because it contains "
                // war", and "warrior" ranks 2.
                return ComparisonsKt.compareValues(Integer.valueOf(StringsKt.equals(str, str2, false) ? 0 : StringsKt.contains((CharSequence) pair2.second, " ".concat(str2), false) ? 1 : 2), Integer.valueOf(!StringsKt.equals((String) pair22.second, str2, false) ? StringsKt.contains((CharSequence) pair22.second, " ".concat(str2), false) ? 1 : 2 : 0));
            case 3:
                // Same match-first rule, using the query matcher on FileEntry2 names, with the key
                // passed first.
                return ComparisonsKt.compareValues(Boolean.valueOf(SearchFilterCoroutine.matchesQuery(this.key, ((FileEntry2) obj2).name)), Boolean.valueOf(SearchFilterCoroutine.matchesQuery(this.key, ((FileEntry2) obj).name)));
            case 4:
                return ComparisonsKt.compareValues(Boolean.valueOf(SearchFilterCoroutine.matchesQuery(this.key, ((FileEntry2) obj2).name)), Boolean.valueOf(SearchFilterCoroutine.matchesQuery(this.key, ((FileEntry2) obj).name)));
            case 5:
                Pair2 pair23 = (Pair2) obj;
                String str3 = (String) pair23.second;
                String str4 = this.key;
                Pair2 pair24 = (Pair2) obj2;
                return ComparisonsKt.compareValues(Integer.valueOf(StringsKt.equals(str3, str4, false) ? 0 : StringsKt.contains((CharSequence) pair23.second, " ".concat(str4), false) ? 1 : 2), Integer.valueOf(!StringsKt.equals((String) pair24.second, str4, false) ? StringsKt.contains((CharSequence) pair24.second, " ".concat(str4), false) ? 1 : 2 : 0));
            case 6:
                // Same match-first rule for CatalogItem3 names, using the normalized containment
                // test.
                return ComparisonsKt.compareValues(Boolean.valueOf(SearchResultsLoader2.containsNormalized(this.key, ((CatalogItem3) obj2).name)), Boolean.valueOf(SearchResultsLoader2.containsNormalized(this.key, ((CatalogItem3) obj).name)));
            case 7:
                return ComparisonsKt.compareValues(Boolean.valueOf(SearchResultsLoader2.containsNormalized(this.key, ((CatalogItem3) obj2).name)), Boolean.valueOf(SearchResultsLoader2.containsNormalized(this.key, ((CatalogItem3) obj).name)));
            default:
                // Here obj comes first, so a pair marked true, with first string "Variados" or
                // equal to the key, compares greater and moves to the end.
                Pair2 pair25 = (Pair2) obj;
                String str5 = (String) pair25.first;
                String str6 = this.key;
                return ComparisonsKt.compareValues(Boolean.valueOf(Intrinsics.areEqual(str5, "Variados") || Intrinsics.areEqual(pair25.first, str6)), Boolean.valueOf(Intrinsics.areEqual((String) ((Pair2) obj2).first, "Variados") || Intrinsics.areEqual(((Pair2) obj2).first, str6)));
        }
    }
}
