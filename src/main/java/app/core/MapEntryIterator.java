/*
 * A Map.Entry view of one key in an ArrayBackedMap. It records the key at a given slot when
 * created. Each read or write either goes through the map's delegate Map, when there is one, or
 * uses the parallel key and value arrays. Because entries can move within those arrays, syncIndex
 * checks the cached slot and searches for the key again when the slot no longer matches.
 */
package app.core;

import java.util.Map;

public final class MapEntryIterator extends app.core.V {
    public final ArrayBackedMap owner;
    public final Object key;
    public int index;

    public MapEntryIterator(ArrayBackedMap owner, int index) {
        super();
        this.owner = owner;
        Object marker = ArrayBackedMap.ABSENT;
        this.key = owner.keyArray()[index];
        this.index = index;
    }

    // Looks the key up again when its cached slot no longer holds it.
    public final void syncIndex() {
        int index = this.index;
        Object key = this.key;
        ArrayBackedMap owner = this.owner;

        // An index of -1 means the key was last found absent, so it is searched for again.
        if (index != -1 && index < owner.size()) {
            int current = this.index;
            if (MediaHelpers.objectsEqual(key, owner.keyArray()[current])) {
                return;
            }
        }

        Object marker = ArrayBackedMap.ABSENT;
        // indexOf may return -1, which getValue reads as a null value and setValue treats as a
        // missing key.
        this.index = owner.indexOf(key);
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        ArrayBackedMap owner = this.owner;
        Map map = owner.delegate();
        if (map != null) {
            return map.get(this.key);
        } else {
            this.syncIndex();
            int index = this.index;
            return index == -1 ? null : owner.valueArray()[index];
        }
    }

    @Override
    public Object setValue(Object value) {
        ArrayBackedMap owner = this.owner;
        Map map = owner.delegate();
        Object key = this.key;

        if (map != null) {
            return map.put(key, value);
        } else {
            this.syncIndex();
            int index = this.index;
            if (index == -1) {
                // If the key has been removed, setting a value inserts it again through put and
                // returns null as the previous value.
                owner.put(key, value);
                return null;
            } else {
                Object previous = owner.valueArray()[index];
                int current = this.index;
                owner.valueArray()[current] = value;
                return previous;
            }
        }
    }
}
