/*
 * Passes a value to the writer's sink, keyed by the class fixed at construction.
 */
package app.core;

public final class ClassFieldBinding extends MediaHelpers {
    public final Class type;

    public ClassFieldBinding(Class type) {
        this.type = type;
    }

    @Override
    public final void bind(Writer2 writer2, Object value) {
        writer2.sink.put(this.type, value);
    }
}
