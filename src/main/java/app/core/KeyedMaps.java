package app.core;

import java.util.Map;

/**
 * Two maps looked up by key; KeySetProvider joins the key set of one of them (mode 0 the first,
 * any other mode the second) with the matching keys of a KeySource.
 */
public final class KeyedMaps {
    public final Map firstMap;
    public final Map secondMap;

    public KeyedMaps(Map firstMap, Map secondMap) {
        this.firstMap = firstMap;
        this.secondMap = secondMap;
    }
}
