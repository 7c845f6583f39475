/*
 * Abstract base that bundles an origin format, a non-empty list of values, read-only tags, an
 * index built from SegmentInfo, and a period derived from r.timeOffset and r.timescale with floor
 * rounding. An empty strings list fails the argument check.
 */
package app.core;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import androidx.media3.common.util.Assertions;

abstract public class MeasuredCollection {

    public final Format3 origin;
    public final ImmutableList values;
    public final List tags;
    public final UriRange index;

    public final long periodNanos;


    public MeasuredCollection(Format3 origin, List strings, SegmentInfo r, ArrayList tags) {
        Assertions.checkArgument(!strings.isEmpty());

        this.origin = origin;
        this.values = ImmutableList.copyOf(strings);

        // A null tags list becomes an empty list, and any other list is exposed only through a
        // read-only view.
        this.tags = tags == null ? Collections.emptyList() : Collections.unmodifiableList(tags);
        this.index = r.initialization(this);
        this.periodNanos = MathUtils.scale(r.timeOffset, 1000000L, r.timescale, RoundingMode.FLOOR);
    }

    abstract public String getLabel();

    abstract public SegmentIndex getSource();

    abstract public UriRange getIndexState();
}
