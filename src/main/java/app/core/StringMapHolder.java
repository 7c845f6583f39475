/*
 * Wraps the given insertion-ordered map by reference, without copying it.
 */
package app.core;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StringMapHolder {
    public final Map map;

    public StringMapHolder(LinkedHashMap map) {
        this.map = map;
    }
}
