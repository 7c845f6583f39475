/*
 * Iterable range of chars from start to endInclusive with step 1; iterating hands the three fields
 * to Kotlin's CharProgressionIterator.
 */
package app.core;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import kotlin.ranges.CharProgressionIterator;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char start, char endInclusive) {
        this.first = start;
        // With step 1 the last element is endInclusive itself; an end before start yields no
        // elements.
        this.last = (char) kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, 1);
        this.step = 1;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new CharProgressionIterator(this.first, this.last, this.step);
    }
}
