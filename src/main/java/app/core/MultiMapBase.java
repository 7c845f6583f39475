/*
 * Base for a multimap whose subclasses supply asMap, a map from each key to its collection of
 * values. containsValue, equals, hashCode and toString all work through that view. The three
 * transient view fields are not assigned in this class.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class MultiMapBase {
    public transient Set keySetView;
    public transient Collection valuesView;
    public transient Map asMapView;

    public abstract void clear();

    public abstract Map asMap();

    public abstract int size();

    public abstract Iterator entryIterator();

    public boolean containsValue(Object obj) {
        // Scans each key's collection in turn and stops at the first that contains the value, so
        // the cost grows with the total number of values.
        Iterator it = asMap().values().iterator();
        while (it.hasNext()) {
            if (((Collection) it.next()).contains(obj)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MultiMapBase)) {
            return false;
        }
        // Equality depends only on the asMap views, whatever the concrete subclass. hashCode and
        // toString are final and use the same view, so they stay consistent with equals.
        return asMap().equals(((MultiMapBase) obj).asMap());
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
