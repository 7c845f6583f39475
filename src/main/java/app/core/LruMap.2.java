package app.core;

import java.util.LinkedHashMap;
import kotlin.collections.MapsKt;

public final class LruMap {
	public final LinkedHashMap cache;

	public LruMap(Parameters2 params) {
		super();
		this.cache = MapsKt.toMutableMap(params.map);
	}

	/**
	 * Kind 2 gives an insertion-ordered map. Every other kind gives access order, so iteration
	 * starts from the least recently used entry.
	 */
	public LruMap(int kind) {
		super();
		switch (kind) {
			case 2:
				this.cache = new LinkedHashMap();
				return;
			default:
				// access-ordered map
				this.cache = new LinkedHashMap(0, 0.75f, true);
				return;
		}
	}
}
