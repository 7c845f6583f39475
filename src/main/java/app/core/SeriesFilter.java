/*
 * Immutable filter value holding a title, a list of series and two flags; equality, hashing and
 * text form use all four fields, and the list is compared with its own equals.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SeriesFilter {
    public final boolean isFixed;
    public final boolean isSeason;
    public final List series;
    public final String title;

    // Bit 4 of the mask means the fixed flag falls back to its default of false.
    public SeriesFilter(int defaultsMask, String title, List series, boolean isFixed) {
        this(title, series, (defaultsMask & 4) != 0 ? false : isFixed, false);
    }

    /**
     * Title and series must be non-null; the list reference is stored as given.
     */
    public SeriesFilter(String title, List series, boolean isFixed, boolean isSeason) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(series, "series");
        this.title = title;
        this.series = series;
        this.isFixed = isFixed;
        this.isSeason = isSeason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeriesFilter)) {
            return false;
        }
        SeriesFilter other = (SeriesFilter) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.series, other.series)) {
            return false;
        }
        if (this.isFixed != other.isFixed) {
            return false;
        }
        if (this.isSeason != other.isSeason) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Title hash times 31, then the series list mixed in by the helper, then each flag as 1231
        // or 1237 with a times-31 step between.
        int result = UiHelpers.hashList(this.title.hashCode() * 31, 31, this.series);
        return (((result + (this.isFixed ? 1231 : 1237)) * 31) + (this.isSeason ? 1231 : 1237));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Flag labels in the text are fijo and temporada rather than the field names.
        sb.append("Filter(title=");
        sb.append(this.title);
        sb.append(", series=");
        sb.append(this.series);
        sb.append(", fijo=");
        sb.append(this.isFixed);
        sb.append(", temporada=");
        sb.append(this.isSeason);
        sb.append(")");
        return sb.toString();
    }
}
