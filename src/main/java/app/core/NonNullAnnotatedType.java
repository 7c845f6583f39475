/*
 * Wraps a content source type with a not-nullable flag that is always true.
 */
package app.core;

public final class NonNullAnnotatedType {
    public final ContentSource type;
    public final boolean isNotNullable = true;

    public NonNullAnnotatedType(TypedContentSource source) {
        this.type = source;
    }
}
