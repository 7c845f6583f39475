/*
 * Precomputed table that a switch over variance values uses, built once when the class loads.
 */
package app.core;

import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class InvarianceSwitchMap {
    // Case numbers indexed by variance ordinal
    public static final int[] VARIANCE_CASES;

    static {
        // Sized from the enum's own count; entries not set below stay 0, while index 1 gets 1,
        // index 0 gets 2 and index 2 gets 3.
        int[] cases = new int[Variance.values().length];
        try {
            Variance variance = Variance.INVARIANT;
            cases[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            cases[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            Variance variance = Variance.INVARIANT;
            cases[2] = 3;
        } catch (NoSuchFieldError e) {}
        VARIANCE_CASES = cases;
    }
}
