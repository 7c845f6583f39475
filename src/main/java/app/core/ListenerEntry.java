/*
 * Pairs a MediaFileInfo with a name, both fixed at construction.
 */
package app.core;

public final class ListenerEntry {
    public final MediaFileInfo owner;
    public final String name;

    public ListenerEntry(MediaFileInfo owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
