/*
 * Adapts an iterator over Map.Entry objects, turning each entry into its value through transform.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class MapValuesIterator extends MappingIterator {
    public MapValuesIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object transform(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
