/*
 * Pairs a name with a list of items; the list given is stored as is, not copied.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

public final class NamedList2 {
    public final List items;
    public final String name;

    public NamedList2(String name, ArrayList items) {
        this.name = name;
        this.items = items;
    }
}
