/*
 * Holds one immutable int value as a kind of ListSorter.
 */
package app.core;

public final class IntValueHolder extends ListSorter {
    public final int value;

    public IntValueHolder(int i) {
        this.value = i;
    }
}
