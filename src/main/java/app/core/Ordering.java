/*
 * Comparator base whose default reverse wraps this ordering in ReverseOrdering.
 */
package app.core;

import java.util.Comparator;

public abstract class Ordering
implements Comparator {
    public Ordering reverse() {
        return new ReverseOrdering(this);
    }
}
