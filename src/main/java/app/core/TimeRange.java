/*
 * Pair of long bounds with value equality on both bounds, where only objects of exactly this class
 * can be equal.
 */
package app.core;

public final class TimeRange {

    public final long end;

    public final long start;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TimeRange.class != obj.getClass()) {
            return false;
        }
        TimeRange other = (TimeRange) obj;
        if (this.start != other.start || this.end != other.end) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each bound is cut to its low 32 bits before mixing, so start 1 and end 2 give 2 + 31 =
        // 33.
        return ((int) this.end) + (((int) this.start) * 31);
    }
}
