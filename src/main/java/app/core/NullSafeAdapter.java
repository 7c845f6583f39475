/*
 * Wraps a JsonParser so null values pass through. Reads skip a null token and return null, writes
 * of null emit a JSON null, and everything else goes to the delegate.
 */
package app.core;

public final class NullSafeAdapter extends JsonParser {
    public final JsonParser delegate;

    public NullSafeAdapter(JsonParser jsonParser) {
        this.delegate = jsonParser;
    }

    @Override
    public final Object read(JsonInput reader) {
        // Token code 9 is the one the reader consumes with skipNull.
        if (reader.peekToken() != 9) {
            return this.delegate.read(reader);
        }
        reader.skipNull();
        return null;
    }

    @Override
    public final void write(JsonOutput writer, Object obj) {
        if (obj == null) {
            writer.writeNull();
        } else {
            this.delegate.write(writer, obj);
        }
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullSafe()";
    }
}
