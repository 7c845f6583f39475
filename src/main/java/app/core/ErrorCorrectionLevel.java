/*
 * QR error correction levels, each holding its two-bit code: L 1, M 0, Q 3, H 2.
 */
package app.core;

public enum ErrorCorrectionLevel {
    L(1), M(0), Q(3), H(2);

    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }
}
