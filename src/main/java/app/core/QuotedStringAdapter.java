/*
 * Binds a value to a Writer2 as a string parameter with a fixed encoded flag; null values add
 * nothing.
 */
package app.core;

public final class QuotedStringAdapter extends MediaHelpers {
    public final boolean encoded;

    public QuotedStringAdapter(boolean encoded) {
        this.encoded = encoded;
    }

    @Override
    public final void bind(Writer2 writer, Object value) {
        if (value == null) {
            return;
        }
        writer.addParam(value.toString(), null, this.encoded);
    }
}
