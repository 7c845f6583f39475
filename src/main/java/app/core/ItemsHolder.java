/*
 * Exposes a caller-supplied Item array as an ItemsSource, keeping the array reference itself.
 */
package app.core;

public final class ItemsHolder implements ItemsSource {
    public final Item[] items;

    public ItemsHolder(Item[] items) {
        this.items = items;
    }
}
