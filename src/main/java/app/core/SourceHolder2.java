/*
 * Holds a single SourceEntry in a final field set by the constructor.
 */
package app.core;

public final class SourceHolder2 {
    public final SourceEntry source;

    public SourceHolder2(SourceEntry source) {
        this.source = source;
    }
}
