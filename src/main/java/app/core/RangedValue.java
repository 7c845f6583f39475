/*
 * Immutable triple of a start, an end and the ResultSupplier tied to that range.
 */
package app.core;

public final class RangedValue {
    public final int start;
    public final int end;
    public final ResultSupplier style;

    public RangedValue(int i, int i2, ResultSupplier resultSupplier) {
        this.start = i;
        this.end = i2;
        this.style = resultSupplier;
    }
}
