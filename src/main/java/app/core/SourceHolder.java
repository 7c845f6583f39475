/*
 * Immutable wrapper around a single SourceData reference.
 */
package app.core;

public final class SourceHolder {
    public final SourceData source;

    public SourceHolder(SourceData source) {
        this.source = source;
    }
}
