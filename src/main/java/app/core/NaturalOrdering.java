/*
 * Singleton that compares two objects through the first one's compareTo. Reversing it gives the
 * shared ReverseNaturalOrdering instance instead of a wrapper.
 */
package app.core;

import java.io.Serializable;
import java.util.Objects;

public final class NaturalOrdering
extends Ordering
implements Serializable {
    public static final NaturalOrdering INSTANCE = new NaturalOrdering();

    @Override
    public final int compare(Object object, Object object2) {
        Comparable comparable = (Comparable)object;
        Comparable comparable2 = (Comparable)object2;
        // Null arguments throw NullPointerException before compareTo runs.
        Objects.requireNonNull(comparable);
        Objects.requireNonNull(comparable2);
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Ordering reverse() {
        return ReverseNaturalOrdering.INSTANCE;
    }

    @Override
    public final String toString() {
        return "Ordering.natural()";
    }
}
