/*
 * Tests one bit of a given int value at the bitIndex inherited from ArityBase: with bitIndex 2,
 * the value 5 (binary 101) gives 5 & 4 = 4, so the result is true.
 */
package app.core;

public final class BitFlag extends ArityBase {
    public final java.lang.Boolean isBitSet(int position) {
        return (position & (1 << bitIndex)) != 0;
    }

    public BitFlag(int arity, int flags) {
        super(arity, flags);
    }
}
