/*
 * A shared empty collection that is also its own branch source. Both children of any index return
 * the same singleton and iteration yields nothing, so a tree walk over it ends at once.
 */
package app.core;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;

public final class EmptyIterable2 implements ItemCollection, BranchSource {
    public static final EmptyIterable2 INSTANCE = new EmptyIterable2();

    @Override
    public final ItemCollection getLeftChild(int i) {
        return INSTANCE;
    }

    @Override
    public final ItemCollection getRightChild(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
