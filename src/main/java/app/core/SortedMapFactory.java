/*
 * Supplies a new TreeMap on each newMap call, ordered by the stored comparator, for
 * LifecycleScopes code needing sorted maps.
 */
package app.core;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public final class SortedMapFactory extends LifecycleScopes {

    public final Comparator comparator;

    public SortedMapFactory(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final Map newMap() {
        return new TreeMap<>(comparator);
    }
}
