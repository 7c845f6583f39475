/*
 * A size-capped LinkedHashMap cache: removeEldestEntry drops the eldest entry once the size passes
 * 200. The read and remove overrides answer with a miss, without touching the map, for keys or
 * values of the wrong type. The public cache field points either to this map or to a separate map
 * chosen by the constructor. Only this map itself is capped.
 */
package app.core;

import java.util.Map;

import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * LinkedHashMap with Long keys and MovieInfo values. Lookups with any other key type miss
 * instead of throwing.
 */
public final class LruMap extends LinkedHashMap implements Map {
	/**
	 * Either this instance or a separate map; the kind-2 and Parameters constructors use a
	 * separate one that this class never caps.
	 */
	public final LinkedHashMap cache;

    @Override
    public final Object compute(Object obj, BiFunction biFunction) {
        // The map's own algorithms run here; an insertion still goes through removeEldestEntry,
        // so the size cap still applies.
        return super.compute(obj, biFunction);
    }

    @Override
    public final Object computeIfAbsent(Object obj, Function function) {
        return super.computeIfAbsent(obj, function);
    }

    @Override
    public final Object computeIfPresent(Object obj, BiFunction biFunction) {
        return super.computeIfPresent(obj, biFunction);
    }

    @Override
    public final boolean containsKey(Object obj) {
        // Null and non-Long keys report absent without reaching the parent map.
        if (!(obj instanceof Long)) {
            return false;
        }
        return super.containsKey((Long) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof MovieInfo)) {
            return false;
        }
        return super.containsValue((MovieInfo) obj);
    }

    @Override
    public final void forEach(BiConsumer biConsumer) {
        super.forEach(biConsumer);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof Long)) {
            return null;
        }
        return (MovieInfo) super.get((Long) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        // With a key of the wrong type, the caller's default is returned as given.
        if (!(obj instanceof Long)) {
            return obj2;
        }
        return (MovieInfo) super.getOrDefault((Long) obj, (MovieInfo) obj2);
    }

    @Override
    public final Object merge(Object obj, Object obj2, BiFunction biFunction) {
        return super.merge(obj, obj2, biFunction);
    }

    @Override
    public final Object putIfAbsent(Object obj, Object obj2) {
        return super.putIfAbsent(obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof Long)) {
            return null;
        }
        return (MovieInfo) super.remove((Long) obj);
    }

    // Keeps at most 200 entries
    @Override
    public final boolean removeEldestEntry(java.util.Map.Entry entry) {
        // LinkedHashMap checks this after each insertion with the new entry already counted, so at
        // 201 entries the eldest is dropped, bringing the size back to 200. With access order,
        // eldest means the entry least recently read or written.
        return super.size() > 200;
    }

    @Override
    public final Object replace(Object obj, Object obj2) {
        return super.replace(obj, obj2);
    }

    @Override
    public final void replaceAll(BiFunction biFunction) {
        super.replaceAll(biFunction);
    }

    @Override
    public final boolean replace(Object obj, Object obj2, Object obj3) {
        return super.replace(obj, obj2, obj3);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof Long)) {
            return false;
        }
        // Both the key and the value must have the expected types; otherwise nothing is removed.
        if (!(obj2 instanceof MovieInfo)) {
            return false;
        }
        return super.remove((Long) obj, (MovieInfo) obj2);
    }

    /**
     * Explicit capacity, load factor and ordering flag; true makes reads move entries to the tail.
     */
    public LruMap(int i, float f, boolean z) {
        super(i, f, z);
        // The map is its own store here.
        this.cache = this;
    }

	/**
	 * This map stays empty and insertion-ordered; cache holds a separate mutable copy of the
	 * parameters' entries.
	 */
	public LruMap(coil.request.Parameters params) {
		super();
		// The parameters iterate as (key, entry) pairs, so their map is rebuilt from them.
		this.cache = (LinkedHashMap) MapsKt.toMutableMap(MapsKt.toMap(params));
	}

	public LruMap(int kind) {
		// Every kind except 2 uses access order, so eviction removes the least recently used
		// entry. Kind 2 keeps insertion order here and gives cache a plain LinkedHashMap with no
		// cap.
		super(16, 0.75f, kind != 2);
		switch (kind) {
			case 2:
				this.cache = new LinkedHashMap();
				return;
			default:
				// access-ordered map
				this.cache = this;
				return;
		}
	}
}
