/*
 * Serializable comparator that forwards compare, equals, hashCode and toString to the wrapped
 * Comparator. As a result, two wrappers around equal comparators compare equal and hash the same.
 */
package app.core;

import java.io.Serializable;
import java.util.Comparator;

import app.core.vg0;

public final class ComparatorSerializableWrapper extends vg0 implements Serializable {
    public final Comparator comparator;

    public ComparatorSerializableWrapper(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        return this.comparator.compare(obj, obj2);
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality depends on the wrapped comparator only, and a bare Comparator equal to the
        // inner one is still not equal to this wrapper.
        if (obj instanceof ComparatorSerializableWrapper) {
            return this.comparator.equals(((ComparatorSerializableWrapper) obj).comparator);
        }
        return false;
    }

    public final int hashCode() {
        return this.comparator.hashCode();
    }

    public final String toString() {
        return this.comparator.toString();
    }
}
