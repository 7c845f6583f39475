/*
 * Compares two items with one of two rules, chosen by sortKey, on a value taken from each item by
 * keyExtractor. Rule 0 puts items whose extracted name is an event name first. Any other sortKey
 * casts both items to NormalClass and orders them by the string form of the extracted value.
 */
package app.core;

import com.lantatix.canales.EventosActivity;

import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SortComparator7 implements Comparator {
    public final int sortKey;
    public final Function1 keyExtractor;

    public SortComparator7(int i, Function1 valueMapper) {
        sortKey = i;
        keyExtractor = valueMapper;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (sortKey) {
            case 0:
                final List streams = EventosActivity.streams;
                // Event names map to 0 and all other names to 1, so events sort first. Two events,
                // or two non-events, compare as 0, and a stable sort keeps their original order.
                return ComparisonsKt.compareValues(
                        !StreamFactory.isEventoName((String) keyExtractor.invoke(first)) ? 1 : 0,
                        !StreamFactory.isEventoName((String) keyExtractor.invoke(second)) ? 1 : 0
                );
            default:
                kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass left = (kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass) first;
                Intrinsics.checkNotNullExpressionValue(left, "it");
                Function1 mapper = keyExtractor;
                final String leftKey = mapper.invoke(left).toString();
                kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass right = (kotlin.reflect.jvm.internal.impl.resolve.constants.KClassValue.Value.NormalClass) second;
                Intrinsics.checkNotNullExpressionValue(right, "it");
                // This is a case-sensitive String.compareTo on the two extracted strings, so "Z"
                // sorts before "a".
                return ComparisonsKt.compareValues(leftKey, mapper.invoke(right).toString());
        }
    }

}
