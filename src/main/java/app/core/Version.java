/*
 * Splits a variable list of ints into major, minor and patch, plus a list of any further numbers,
 * and builds comparison, equality, hashing and dotted text on those parts. equals and hashCode use
 * the three main numbers and the extra list, and equality also needs the same runtime subclass.
 */
package app.core;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base of binary format versions: major, minor and patch numbers, followed by any further
 * numbers. A missing component is -1.
 */
public abstract class Version {

    public final int[] numbers;

    public final int major;
    public final int minor;
    public final int patch;

    public final List extra;

    public Version(int... numbers) {
        this.numbers = numbers;
        Integer first = CrashTracker.getF(numbers, 0);
        major = first != null ? first.intValue() : -1;
        Integer second = CrashTracker.getF(numbers, 1);
        minor = second != null ? second.intValue() : -1;
        Integer third = CrashTracker.getF(numbers, 2);
        patch = third != null ? third.intValue() : -1;

        List extraList;
        if (numbers.length > 3) { // if versions greater than 3 store the rest separately.
            // The 1024 limit is checked only when there are more than three numbers; a four-number
            // array puts its last number into extra as the only item.
            if (numbers.length > 1024) {
                throw new IllegalArgumentException(
                        "BinaryVersion with length more than 1024 are not supported. Provided " +
                                "length " + numbers.length + ".");
            }
            extraList = CollectionsKt.toList(new IntArrayAsList(numbers).subList(3, numbers.length));
        } else {
            extraList = EmptyList.INSTANCE;
        }
        extra = extraList;
    }

    /**
     * Returns whether this version is at least the given major, minor and patch version.
     */
    public final boolean isAtLeast(int major, int minor, int patch) {
        // Compares one component at a time, and once major or minor differ the rest is ignored. An
        // equal patch counts as at least, so 1.2.3 meets (1, 2, 3) and 1.3.0 meets (1, 2, 9).
        if (this.major > major) return true;
        if (this.major < major) return false;
        if (this.minor > minor) return true;
        if (this.minor < minor) return false;
        if (this.patch < patch) return false;
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || !getClass().equals(o.getClass())) return false;
        Version other = (Version) o;
        return major == other.major
                && minor == other.minor
                && patch == other.patch
                && Intrinsics.areEqual(extra, other.extra);
    }

    @Override
    public final int hashCode() {
        // Each step adds 31 times the running value, plus the next part, to the running value. For
        // 1.2 this gives 1, then 1 + 31 + 2 = 34, before patch and extra are folded in the same
        // way.
        int result = major;
        result += 31 * result + minor;
        result += 31 * result + patch;
        result += 31 * result + extra.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        ArrayList parts = new ArrayList<>();
        for (int number : numbers) {
            // Printing stops at the first -1, so the numbers 1, -1, 3 print as 1, and an empty
            // array or one that starts with -1 prints unknown.
            if (number == -1) {
                break;
            }
            parts.add(Integer.valueOf(number));
        }
        return parts.isEmpty() ? "unknown" : CollectionsKt.joinToString(parts, ".", "", "", -1, "...", null);
    }
}
