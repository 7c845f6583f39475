/*
 * Growable, append-only bit sequence packed into int words, with the lowest bit of each word
 * first. appendBit and appendBits grow the array through ensureCapacity before they write.
 * bitCount marks how many bits are valid, and getBit, toString, equals and hashCode all read the
 * same packed layout.
 */
package app.core;

import java.util.Arrays;

public final class BitVector
implements Cloneable {
    public static final int[] EMPTY_BITS = new int[0];
    /**
     * Number of valid bits; the capacity is bits.length * 32.
     */
    public int bitCount;
    public int[] bits;

    public BitVector() {
        this.bitCount = 0;
        this.bits = EMPTY_BITS;
    }

    // Leaves the fields unset; clone() fills them in.
    public BitVector(int unused) {
    }

    public final void ensureCapacity(int size) {
        if (size > this.bits.length * 32) {
            // Grows to about a third more than needed: size 33 gives ceil(33/0.75) = 44 bits,
            // rounded up to 2 words. The old words are copied, so existing bits survive the
            // growth.
            int[] newBits = new int[((int)Math.ceil((float)size / 0.75f) + 31) / 32];
            int[] oldBits = this.bits;
            System.arraycopy(oldBits, 0, newBits, 0, oldBits.length);
            this.bits = newBits;
        }
    }

    public final void appendBit(boolean bit) {
        this.ensureCapacity(this.bitCount + 1);
        if (bit) {
            int[] bitArray = this.bits;
            int position = this.bitCount;
            int index = position / 32;
            // Bit position p lives in word p/32 at bit p&31. A false bit needs no write because
            // new words start at zero.
            bitArray[index] = bitArray[index] | 1 << (position & 0x1F);
        }
        ++this.bitCount;
    }

    public final void appendBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        int position = this.bitCount;
        this.ensureCapacity(position + numBits);
        // Copies the low numBits of value, most significant first: appending 5 with numBits 3
        // writes 1, 0, 1 at the next three positions.
        for (int i = numBits - 1; i >= 0; --i) {
            if ((1 << i & value) != 0) {
                this.bits[position / 32] |= 1 << (position & 0x1F);
            }
            ++position;
        }
        this.bitCount = position;
    }

    @Override
    public final Object clone() {
        int[] copiedBits = (int[])this.bits.clone();
        int count = this.bitCount;
        BitVector bitVector = new BitVector(0);
        bitVector.bits = copiedBits;
        bitVector.bitCount = count;
        return bitVector;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BitVector)) {
            return false;
        }
        BitVector other = (BitVector)object;
        if (this.bitCount != other.bitCount) return false;
        if (!Arrays.equals(this.bits, other.bits)) return false;
        return true;
    }

    public final boolean getBit(int index) {
        return (1 << (index & 0x1F) & this.bits[index / 32]) != 0;
    }

    public final int getSizeInBytes() {
        // Rounds up to whole bytes, so 9 bits report 2.
        return (this.bitCount + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return this.bitCount * 31 + Arrays.hashCode(this.bits);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder(this.bitCount / 8 + this.bitCount + 1);
        for (int i = 0; i < this.bitCount; ++i) {
            // A space comes before every group of eight, so 10 set bits print as " XXXXXXXX XX".
            if ((i & 7) == 0) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(this.getBit(i) ? 'X' : '.');
        }
        return stringBuilder.toString();
    }
}
