/*
 * Immutable pair of long values, with equality by value.
 */
package app.core;

public final class LongPair {
    public final long first;
    public final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongPair)) {
            return false;
        }
        LongPair other = (LongPair) obj;
        return this.first == other.first && this.second == other.second;
    }

    @Override
    public final int hashCode() {
        // Each long is cut to its low 32 bits before mixing, so (1, 0) and (4294967297, 0) share a
        // hash code. Equal pairs still always hash alike.
        return (((int) this.first) * 31) + ((int) this.second);
    }
}
