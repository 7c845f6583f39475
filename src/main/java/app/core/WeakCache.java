/*
 * Shared static map whose keys are held weakly and whose single calls are synchronized; iterating
 * it still needs a lock on the map.
 */
package app.core;


import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakCache {
    public static final Map cache;

    static {
        WeakHashMap weakHashMap = new WeakHashMap();
        cache = java.util.Collections.synchronizedMap(weakHashMap);
    }
}
