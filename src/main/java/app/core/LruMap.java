package app.core;

import java.util.Map;
import j$.util.Map$_CC;

import java.util.LinkedHashMap;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * LinkedHashMap with Long keys and MovieInfoEntry values. Lookups with any other key type miss
 * instead of throwing.
 */
public final class LruMap extends LinkedHashMap implements Map {
    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        // The default Map algorithms call back into get, put and remove here, so the key checks
        // and the size cap still apply.
        return Map$_CC.$default$compute(this, obj, biFunction);
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, obj, function);
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        return Map$_CC.$default$computeIfPresent(this, obj, biFunction);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // An Integer key never matches: containsKey(5) is false even when 5L is stored.
        if (!(obj instanceof Long)) {
            return false;
        }
        return super.containsKey((Long) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof MovieInfoEntry)) {
            return false;
        }
        return super.containsValue((MovieInfoEntry) obj);
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        Map$_CC.$default$forEach(this, biConsumer);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof Long)) {
            return null;
        }
        return (MovieInfoEntry) super.get((Long) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof Long)) {
            return obj2;
        }
        return (MovieInfoEntry) Map$_CC.$default$getOrDefault(this, (Long) obj, (MovieInfoEntry) obj2);
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return Map$_CC.$default$merge(this, obj, obj2, biFunction);
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        return Map$_CC.$default$putIfAbsent(this, obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof Long)) {
            return null;
        }
        return (MovieInfoEntry) super.remove((Long) obj);
    }

    // Keeps at most 200 entries
    @Override
    public final boolean removeEldestEntry(java.util.Map.Entry entry) {
        // Runs after each insertion, so the 201st put evicts the eldest entry and the size settles
        // back at 200.
        return super.size() > 200;
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        return Map$_CC.$default$replace(this, obj, obj2);
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        Map$_CC.$default$replaceAll(this, biFunction);
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        return Map$_CC.$default$replace(this, obj, obj2, obj3);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof Long)) {
            return false;
        }
        // A value of another type returns false without touching the map.
        if (!(obj2 instanceof MovieInfoEntry)) {
            return false;
        }
        return Map$_CC.$default$remove(this, (Long) obj, (MovieInfoEntry) obj2);
    }

    /**
     * With accessOrder true, get moves an entry to the end, so eviction drops the least recently
     * used entry. With false, eviction follows insertion order.
     */
    public LruMap(int i, float f, boolean z) {
        super(i, f, z);
    }
}
