package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class CharRange extends CharProgression {

    static {
        new CharRange('\u0001', '\u0000');
    }

    public CharRange(char c, char c2) {
        super(c, c2);
    }

    @Override // app.core.CharProgression
    public final boolean equals(Object other) {
        if (other instanceof CharRange) {
            // Two empty ranges are equal regardless of their bounds.
            if (Intrinsics.compare(this.first, this.last) > 0) {
                CharRange p = (CharRange) other;
                if (Intrinsics.compare(p.first, p.last) > 0) {
                    return true;
                }
            }
            CharRange p2 = (CharRange) other;
            if (this.first == p2.first && this.last == p2.last) {
                return true;
            }
        }
        return false;
    }

    @Override // app.core.CharProgression
    public final int hashCode() {
        int i = this.first;
        int i2 = this.last;
        if (i <= i2) {
            return (i * 31) + i2;
        }
        return -1;
    }

    @Override // app.core.CharProgression
    public final String toString() {
        return this.first + ".." + this.last;
    }

    public final boolean contains(char c) {
        return this.first <= c && c <= this.last;
    }
}
