/*
 * Builds power and logarithm tables for a binary Galois field from a reduction polynomial and a
 * size. It then multiplies nonzero elements by adding their logarithms modulo size-1. One
 * 256-element field is kept in REED_SOLOMON_FIELD.
 */
package app.core;

public final class GaloisField {
    public static final GaloisField REED_SOLOMON_FIELD;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPolynomial zeroPolynomial;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        REED_SOLOMON_FIELD = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive2, int size2, int generatorBase2) {
        this.primitive = primitive2;
        this.size = size2;
        this.generatorBase = generatorBase2;
        this.expTable = new int[size2];
        this.logTable = new int[size2];
        int x = 1;
        // Each step doubles x and, once x reaches size, XORs in the polynomial and masks; with 285
        // and 256, x goes from 128 to 256 and becomes 29 at expTable[8].
        for (int i = 0; i < size2; i++) {
            this.expTable[i] = x;
            x *= 2;
            if (x >= size2) {
                x = (x ^ primitive2) & (size2 - 1);
            }
        }
        for (int i2 = 0; i2 < size2 - 1; i2++) {
            this.logTable[this.expTable[i2]] = i2;
        }
        this.zeroPolynomial = new GaloisPolynomial(this, new int[]{0});
    }

    public final int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled before the table lookup.
        if (a == 0 || b == 0) {
            return 0;
        }
        return this.expTable[(this.logTable[a] + this.logTable[b]) % (this.size - 1)];
    }

    public final String toString() {
        return "GF(0x" + Integer.toHexString(this.primitive) + ',' + this.size + ')';
    }
}
