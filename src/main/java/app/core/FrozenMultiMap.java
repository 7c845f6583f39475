/*
 * Read-only multimap over a MapKey from keys to ImmutableList values, with its size fixed at
 * construction rather than counted. clear throws, containsValue reports false for null without
 * consulting the base class, and iteration is delegated to MultimapIterator.
 */
package app.core;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public class FrozenMultiMap extends BaseMultimap implements Serializable {

    /**
     * Both fields are transient, so default Java serialization writes neither of them.
     */
    public final transient MapKey map;
    public final transient int size;

    public FrozenMultiMap(MapKey map, int size) {
        this.map = map;
        this.size = size;
    }

    @Override
    public Map asMap() {
        return getMap();
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean containsValue(Object obj) {
        return obj != null && super.containsValue(obj);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Iterator createIterator() {
        return new MultimapIterator(this);
    }

    public MapKey getMap() {
        return this.map;
    }

    /**
     * A missing key yields ArrayImmutableList.EMPTY rather than null, so callers can iterate the
     * result directly.
     */
    public final ImmutableList getOrEmpty(String str) {
        ImmutableList immutableList = (ImmutableList) this.map.get(str);
        if (immutableList == null) {
            ItemList2 itemList2 = ImmutableList.EMPTY_ITR;
            immutableList = ArrayImmutableList.EMPTY;
        }
        return immutableList;
    }

    public final ImmutableSet getKeys() {
        return this.map.keySet();
    }
}
