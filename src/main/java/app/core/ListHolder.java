/*
 * Holds one list, created empty with each holder and mutable afterwards.
 */
package app.core;

import java.util.ArrayList;

public final class ListHolder {
    public final ArrayList items;

    public ListHolder() {
        this.items = new ArrayList();
    }
}
