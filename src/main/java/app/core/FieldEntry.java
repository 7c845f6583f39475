/*
 * Pairs a name with a reflected Field and the JsonParser used for that field's value.
 */
package app.core;

import java.lang.reflect.Field;

public final class FieldEntry {
    public final String name;
    public final Field javaField;
    public final JsonParser adapter;

    public FieldEntry(String name, Field javaField, JsonParser adapter) {
        this.name = name;
        this.javaField = javaField;
        this.adapter = adapter;
    }
}
