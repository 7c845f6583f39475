/*
 * Chained comparison: each compare method returns a SortOrder to continue from, and resultCode
 * gives the final int. UNDEFINED is a CompareChain, while LESS and GREATER are EmptyWithSize
 * instances built with -1 and 1.
 */
package app.core;

import java.util.Comparator;

public abstract class SortOrder {

    public static final CompareChain UNDEFINED;

    static {
        CompareChain breaker = new CompareChain();

        UNDEFINED = breaker;
        LESS = new EmptyWithSize(-1);
        GREATER = new EmptyWithSize(1);
    }

    public static final EmptyWithSize LESS;

    public static final EmptyWithSize GREATER;
    public abstract SortOrder compareInts(int int1, int int2);

    public abstract SortOrder compareBooleans(boolean bool1, boolean bool2);

    public abstract SortOrder compareBooleansReversed(boolean bool1, boolean bool2);

    public abstract SortOrder compareWith(Object obj, Object obj2, Comparator comparator);

    public abstract int resultCode();
}
