/*
 * Pseudo-random int generator with five xor-shift state words plus an additive counter. Each call
 * shifts the words along one place, mixes the oldest with the newest into a new last word, and
 * returns that word plus the counter.
 */
package app.core;

import java.io.Serializable;

public final class XorShiftRandom extends Random2 implements Serializable {
    public int state0;
    public int state1;
    public int state2;
    public int state3;
    public int state4;
    public int counter;

    // top bitCount bits of the next value, or 0 when bitCount is 0
    @Override
    public final int nextBits(int bitCount) {
        // -bitCount >> 31 is all ones for positive bitCount and 0 for 0. This masks out the case
        // where a shift of 32 would act as a shift of 0. For bitCount 8, the unsigned shift by 24
        // keeps the top 8 bits.
        return -bitCount >> 31 & (nextInt32() >>> (32 - bitCount));
    }

    @Override
    public final int nextInt32() {
        int first = this.state0;
        int mixed = first ^ (first >>> 2);
        this.state0 = this.state1;
        this.state1 = this.state2;
        this.state2 = this.state3;
        int last = this.state4;
        this.state3 = last;
        int next = (mixed ^ (mixed << 1)) ^ last ^ (last << 4);
        this.state4 = next;
        // The counter grows by 362437 on each call and wraps silently on int overflow.
        int count = this.counter + 362437;
        this.counter = count;
        return next + count;
    }
}
