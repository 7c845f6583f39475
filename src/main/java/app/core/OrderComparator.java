/*
 * Comparator whose rule is chosen by kind; it ranks items by their place in a preferred order held
 * in primary, and secondary supplies what each item's key is taken from. Kinds 0 and 2 compare
 * integer indices by where an uppercased title appears in a list of preferred titles. Kind 1 ranks
 * IndexedValue2 elements through a key function and a rank map, and any other kind ranks raw
 * objects through a key function and a HashMap. Unranked items go after ranked ones in kinds 0 and
 * 2, and in kind 1 while ranks stay below 100000; the default kind gives them -1.
 */
package app.core;

import com.lantatix.canales.MainActivity;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OrderComparator implements Comparator {
    public final int kind;
    /**
     * primary holds the ranking (a list of uppercase titles or a rank map) and secondary the key
     * source (the activity, a key function or a list of pairs), depending on kind.
     */
    public final Object primary;
    public final Object secondary;

    public OrderComparator(Object obj, int i, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Orders category indices by the position of their title in the preferred list; unknown titles go last.
                int intValue = ((Number) obj).intValue();
                MainActivity mainActivity = (MainActivity) this.secondary;
                // Titles are trimmed and uppercased with Locale.ROOT, so matching does not depend
                // on the device locale; entries in the preferred list must already be uppercase,
                // because indexOf uses equals.
                String upperCase = StringsKt.trim(((Filter3) mainActivity.categories2.get(intValue)).title).toString();
                Locale locale = Locale.ROOT;
                String upperCase2 = upperCase.toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase2, "toUpperCase(...)");
                List list = (List) this.primary;
                int indexOf = list.indexOf(upperCase2);
                // An unknown title ranks as list size plus its own index, which keeps it after
                // every listed title and in index order among other unknown titles. Example: with
                // list NEWS, SPORTS, index 5 titled sports ranks 1 and index 3 titled Movies ranks
                // 2 + 3 = 5, so 5 sorts before 3.
                if (indexOf < 0) {
                    indexOf = list.size() + intValue;
                }
                Integer buildNetworkProfile = Integer.valueOf(indexOf);
                int intValue2 = ((Number) obj2).intValue();
                String upperCase3 = StringsKt.trim(((Filter3) mainActivity.categories2.get(intValue2)).title).toString().toUpperCase(locale);
                Intrinsics.checkNotNullExpressionValue(upperCase3, "toUpperCase(...)");
                int indexOf2 = list.indexOf(upperCase3);
                if (indexOf2 < 0) {
                    indexOf2 = list.size() + intValue2;
                }
                return ComparisonsKt.compareValues(buildNetworkProfile, Integer.valueOf(indexOf2));
            case 1:
                // Values missing from the rank map keep their original order after all ranked ones.
                IndexedValue2 indexedValue2 = (IndexedValue2) obj;
                Object value = indexedValue2.value;
                Function1 valueMapper = (Function1) this.secondary;
                Object invoke = valueMapper.invoke(value);
                Map map = (Map) this.primary;
                // A missing key ranks as the element's index plus 100000; for example an unranked
                // element at index 2 ranks 100002, which sorts after a ranked one only while that
                // rank is below 100000.
                Integer buildNetworkProfile2 = (Integer) map.get(invoke);
                if (buildNetworkProfile2 == null) {
                    buildNetworkProfile2 = Integer.valueOf(indexedValue2.index + 100000);
                }
                IndexedValue2 indexedValue22 = (IndexedValue2) obj2;
                Integer num = (Integer) map.get(valueMapper.invoke(indexedValue22.value));
                if (num == null) {
                    num = Integer.valueOf(indexedValue22.index + 100000);
                }
                return ComparisonsKt.compareValues(buildNetworkProfile2, num);
            case 2:
                // Same rule as kind 0, but the titles come from the first element of each kotlin.Pair in
                // the secondary list.
                int intValue3 = ((Number) obj).intValue();
                List list2 = (List) this.secondary;
                // Unlike kind 0 the title is not trimmed, so leading or trailing spaces prevent a
                // match and the item falls back to size plus index.
                String upperCase4 = ((String) ((kotlin.Pair) list2.get(intValue3)).getFirst()).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase4, "toUpperCase(...)");
                List list3 = (List) this.primary;
                int indexOf3 = list3.indexOf(upperCase4);
                if (indexOf3 < 0) {
                    indexOf3 = list3.size() + intValue3;
                }
                Integer buildNetworkProfile3 = Integer.valueOf(indexOf3);
                int intValue4 = ((Number) obj2).intValue();
                String upperCase5 = ((String) ((kotlin.Pair) list2.get(intValue4)).getFirst()).toUpperCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(upperCase5, "toUpperCase(...)");
                int indexOf4 = list3.indexOf(upperCase5);
                if (indexOf4 < 0) {
                    indexOf4 = list3.size() + intValue4;
                }
                return ComparisonsKt.compareValues(buildNetworkProfile3, Integer.valueOf(indexOf4));
            default:
                Function1 valueMapper2 = (Function1) this.secondary;
                Object invoke2 = valueMapper2.invoke(obj);
                HashMap hashMap = (HashMap) this.primary;
                Integer num2 = (Integer) hashMap.get(invoke2);
                // A key absent from the map ranks -1, ahead of every non-negative rank and tied
                // with other absent keys, whose order among themselves is left to the sort.
                if (num2 == null) {
                    num2 = -1;
                }
                Integer buildNetworkProfile4 = num2;
                Object invoke3 = valueMapper2.invoke(obj2);
                Integer num3 = (Integer) hashMap.get(invoke3);
                if (num3 == null) {
                    num3 = -1;
                }
                return ComparisonsKt.compareValues(buildNetworkProfile4, num3);
        }
    }
}
