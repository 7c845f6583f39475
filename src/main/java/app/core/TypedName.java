/*
 * Pairs a name string with a MediaItem4 source; both are fixed at construction.
 */
package app.core;

public final class TypedName
{
    public final MediaItem4 source;
    public final String name;
    
    public TypedName(final MediaItem4 source, final String name) {
        this.source = source;
        this.name = name;
    }
}
