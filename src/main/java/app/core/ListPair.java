/*
 * Holds two lists, primary and secondary, set once in the constructor.
 */
package app.core;

import java.util.List;

public final class ListPair {
    public final List primary;
    public final List secondary;

    public ListPair(List primary, List secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
