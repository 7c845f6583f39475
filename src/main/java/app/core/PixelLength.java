/*
 * Immutable positive pixel count with value equality: two instances are equal when their counts
 * match, the hash is the count itself and the text form is the bare number.
 */
package app.core;

public final class PixelLength extends CommonUtils {
    public final int pixels;

    public PixelLength(int px) {
        this.pixels = px;
        // Zero and negative counts throw IllegalArgumentException, so every instance holds at
        // least 1.
        if (!(px > 0)) {
            throw new IllegalArgumentException("px must be > 0.".toString());
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof PixelLength) && this.pixels == ((PixelLength) other).pixels;
    }

    @Override
    public final int hashCode() {
        return this.pixels;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.pixels);
    }
}
