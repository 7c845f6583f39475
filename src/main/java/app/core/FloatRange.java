/*
 * Closed float interval with an inclusive contains test. Any range whose start is not at most its
 * end counts as empty, and every empty range equals every other one. hashCode keeps that rule by
 * returning -1 for all empty ranges.
 */
package app.core;

public final class FloatRange {

    public final float end;

    public final float start;

    public FloatRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public final boolean contains(Float f) {
        // Unboxing means a null argument throws. Both ends are inclusive, so 2.0 is in 1.0..2.0.
        float floatValue = f.floatValue();
        return floatValue >= this.start && floatValue <= this.end;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatRange)) {
            return false;
        }
        float f = this.start;
        float f2 = this.end;
        // Two empty ranges are equal whatever their bounds
        if (!(f <= f2)) {
            FloatRange floatRange = (FloatRange) obj;
            if (!(floatRange.start <= floatRange.end)) {
                return true;
            }
        }
        FloatRange floatRange2 = (FloatRange) obj;
        return f == floatRange2.start && f2 == floatRange2.end;
    }

    @Override
    public final int hashCode() {
        float f = this.end;
        float f2 = this.start;
        // A NaN bound also fails this test, so such a range hashes and compares as empty.
        if (!(f2 <= f)) {
            return -1;
        }
        // For 1.0..2.0 the hash is bits(2.0) + 31 * bits(1.0), and int overflow wraps.
        return Float.floatToIntBits(f) + (Float.floatToIntBits(f2) * 31);
    }

    @Override
    public final String toString() {
        return start + ".." + end;
    }
}
