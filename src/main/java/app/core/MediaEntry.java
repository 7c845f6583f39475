/*
 * Bundles a name and a root id with two lists. Both lists are wrapped read-only views over the
 * caller's lists, not copies.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaEntry {
    public final String name;
    public final long idRoot;
    public final List items;
    public final List related;

    public MediaEntry(String name, long idRoot, ArrayList items, List related) {
        this.name = name;
        this.idRoot = idRoot;
        this.items = Collections.unmodifiableList(items);
        this.related = Collections.unmodifiableList(related);
    }
}
