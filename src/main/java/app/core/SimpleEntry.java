/*
 * Immutable key-value pair that also keeps its key and value in its own fields. setValue always
 * throws UnsupportedOperationException.
 */
package app.core;

import java.io.Serializable;

public final class SimpleEntry extends java.util.AbstractMap.SimpleImmutableEntry implements Serializable {
    public final Object key;
    public final Object value;

    public SimpleEntry(Object key, Object value) {
        super(key, value);
        // The superclass gets the same objects, so its equals and hashCode agree with these
        // getters.
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final Object setValue(Object object) {
        throw new UnsupportedOperationException();
    }
}
