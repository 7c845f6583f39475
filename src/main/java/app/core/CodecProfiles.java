/*
 * Exposes a set of int arrays, cast unchecked from the set that AppUtilsKt.emojiConsistencySet
 * returns.
 */
package app.core;

import java.util.Set;

public abstract class CodecProfiles {
    public static Set<int[]> getSupportedProfiles() {
        return (Set) AppUtilsKt.emojiConsistencySet();
    }
}
