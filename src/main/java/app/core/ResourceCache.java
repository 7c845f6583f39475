/*
 * Keeps entries in insertion order; releaseAll clears each value in that order and then empties
 * the map, so every value must be a BaseLifecycle.
 */
package app.core;

import java.util.Iterator;
import java.util.LinkedHashMap;

public final class ResourceCache {
    public final LinkedHashMap entries = new LinkedHashMap();

    public final void releaseAll() {
        Iterator<Object> iterator = entries.values().iterator();
        while (iterator.hasNext()) {
            ((BaseLifecycle) iterator.next()).clear();
        }
        entries.clear();
    }
}
