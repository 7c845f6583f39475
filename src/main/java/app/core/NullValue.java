/*
 * Value holder whose value is always null, so toString returns the text "null" through
 * String.valueOf.
 */
package app.core;

import java.io.Serializable;

public final class NullValue implements ValueHolder, Serializable
{
    public final Object value = null;

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
