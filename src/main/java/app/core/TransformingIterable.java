package app.core;

import java.util.Iterator;

/**
 * Each iterator() call returns a fresh ViewTreeIterator over this iterable.
 */
public final class TransformingIterable implements ItemCollection {
    public final ItemCollection source;
    public final ValueMapper transformer;

    public TransformingIterable(ItemCollection source, ValueMapper transformer) {
        // Only transformer is null-checked, so source is stored as given.
        NullChecks.checkNotNullParam(transformer, "transformer");
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new ViewTreeIterator(this);
    }
}
