/*
 * Comparison step that turns a comparator, boolean or int comparison into a SortOrder constant
 * through fromSign; resultCode reports 0.
 */
package app.core;

import java.util.Comparator;

public final class CompareChain extends SortOrder {
    @Override
    public final SortOrder compareWith(Object obj, Object obj2, Comparator comparator) {
        return fromSign(comparator.compare(obj, obj2));
    }

    /**
     * False orders before true: (true, false) gives 1 and so GREATER, and (false, true) gives
     * LESS.
     */
    @Override
    public final SortOrder compareBooleans(boolean z, boolean z2) {
        int z3 = 1;
        if (z == z2) {
            z3 = 0;
        } else if (z) {
            z3 = 1;
        } else {
            z3 = -1;
        }
        return fromSign(z3);
    }

    /**
     * The arguments are examined in swapped order, so (true, false) yields LESS here.
     */
    @Override
    public final SortOrder compareBooleansReversed(boolean z, boolean z2) {
        int i = 1;
        if (z2 == z) {
            i = 0;
        } else if (z2) {
            i = 1;
        } else {
            i = -1;
        }
        return fromSign(i);
    }

    @Override
    public final SortOrder compareInts(int i, int i2) {
        int i3 = 1;
        if (i < i2) {
            i3 = -1;
        } else {
            if (i > i2) {
                i3 = 1;
            } else {
                i3 = 0;
            }
        }
        return fromSign(i3);
    }

    @Override
    public final int resultCode() {
        return 0;
    }

    /**
     * Only the sign matters: -5 gives LESS, 3 gives GREATER, and 0 gives UNDEFINED.
     */
    public static SortOrder fromSign(int abs) {
        SortOrder i;
        if (abs < 0) {
            i = LESS;
        } else {
            if (abs > 0) {
                i = GREATER;
            } else {
                i = UNDEFINED;
            }
        }
        return i;
    }
}
