/*
 * Chains comparators so that the first one to tell two objects apart decides their order, and
 * later comparators only break ties. Equality and hashing compare the comparator arrays element by
 * element. The text form lists the comparators inside an Ordering.compound(...) wrapper.
 */
package app.core;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundComparator extends ComparatorBase implements Serializable {
    public final Comparator[] comparators;

    public CompoundComparator(KeyedComparator first, KeyedComparator second) {
        Comparator[] array = new Comparator[2];
        array[0] = first;
        array[1] = second;
        this.comparators = array;
    }

    @Override
    public final int compare(Object left, Object right) {
        int index = 0;

        // Stops at the first nonzero result. For example, if the first comparator returns 0 and
        // the second returns -1, the result is -1. Zero comes back only when every comparator
        // ties.
        for (int length = this.comparators.length; index < length; ++index) {
            int result = this.comparators[index].compare(left, right);
            if (result != 0) {
                return result;
            }
        }

        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            if (other instanceof CompoundComparator) {
                CompoundComparator that = (CompoundComparator) other;
                return Arrays.equals(this.comparators, that.comparators);
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        return Concat.join(new StringBuilder("Ordering.compound("), Arrays.toString(this.comparators), ")");
    }
}
