/*
 * Tests a candidate int card code against the expected one: its value/13 block must sit on the
 * other side of the {1,2} grouping, and its value%13 must be exactly one lower.
 */
package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdjacentCardPredicate extends Lambda implements Function1 {
    public final int expected;

    public AdjacentCardPredicate(int i) {
        super(1);
        this.expected = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int intValue = ((Number) obj).intValue();
        int i = intValue / 13;
        boolean z = true;
        if (i != 1 && i != 2) {
            z = false;
        }
        int i2 = this.expected;
        int i3 = i2 / 13;
        // Example: candidate 14 and expected 2 give blocks 1 and 0, which are on different sides,
        // and 14%13+1 = 2 = 2%13, so the result is true.
        return Boolean.valueOf(z != (i3 == 1 || i3 == 2) && ((intValue % 13) + 1 == i2 % 13));
    }
}
