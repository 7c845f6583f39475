/*
 * Iterates over a k80 map by index. The type chosen at construction decides what next() yields: 0
 * gives a new i80 entry for the position, 1 gives the element of map.b, and any other value gives
 * the element of map.p. Every call runs c() first, checks b against map.t, advances b, records the
 * returned index in p and then calls g().
 */
package app.core;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class MapIterator extends j80 implements Iterator, NV {
    public final int type;

    public MapIterator(k80 map, int i) {
        super(0);
        this.type = i;
        Intrinsics.checkNotNullParameter(map, "map");
        this.r = map;
        // p is -1 until next() returns an element. q keeps the map's v value from construction
        // time.
        this.p = -1;
        this.q = map.v;
        g();
    }

    @Override
    public final Object next() {
        switch (type) {
            case 0:
                c();
                int i = this.b;
                k80 map = (k80) this.r;
                // Reaching map.t throws NoSuchElementException, and b is left unchanged.
                if (i >= map.t) {
                    throw new NoSuchElementException();
                }
                this.b = i + 1;
                this.p = i;
                i80 mapEntry = new i80(map, i);
                g();
                return mapEntry;
            case 1:
                c();
                int i2 = this.b;
                k80 map2 = (k80) this.r;
                if (i2 >= map2.t) {
                    throw new NoSuchElementException();
                }
                this.b = i2 + 1;
                this.p = i2;
                Object obj = map2.b[i2];
                g();
                return obj;
            default:
                c();
                int i3 = this.b;
                k80 map3 = (k80) this.r;
                if (i3 >= map3.t) {
                    throw new NoSuchElementException();
                }
                this.b = i3 + 1;
                this.p = i3;
                Object[] objArr = map3.p;
                Intrinsics.checkNotNull(objArr);
                Object obj2 = objArr[this.p];
                g();
                return obj2;
        }
    }
}
