/*
 * Builds a key set by joining the keys already held in one map with the keys a KeySource reports.
 * Mode 0 pairs firstMap with firstKeys, and any other mode pairs secondMap with secondKeys.
 */
package app.core;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Lambda;

public final class KeySetProvider extends Lambda implements ResultSupplier {
    public final int mode;
    public final KeyedMaps maps;
    public final KeySource source;

    public KeySetProvider(KeyedMaps keyedMaps, KeySource keySource, int i) {
        super(0);
        this.mode = i;
        this.maps = keyedMaps;
        this.source = keySource;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        KeySource source = this.source;
        KeyedMaps maps = this.maps;
        switch (i) {
            case 0:
                // SetsKt.plus returns a new set, so a key found in both appears once and neither
                // input is modified.
                return SetsKt.plus(maps.firstMap.keySet(), source.firstKeys());
            default:
                return SetsKt.plus(maps.secondMap.keySet(), source.secondKeys());
        }
    }
}
