/*
 * Adapts a Guava ImmutableList to AbstractList2: the list's size and the extra int go to the
 * superclass, and items are served by index.
 */
package app.core;

import com.google.common.collect.ImmutableList;
public final class ItemList2 extends AbstractList2 {
    public final ImmutableList items;

    public ItemList2(ImmutableList immutableList, int i) {
        super(immutableList.size(), i);
        this.items = immutableList;
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }
}
