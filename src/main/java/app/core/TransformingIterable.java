/*
 * Wraps another ItemCollection together with a mapping function. iterator returns a new
 * ViewTreeIterator over this object on each call, so every call starts a separate pass.
 * transformer must not be null, but source is not checked.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TransformingIterable implements ItemCollection {
    public final ItemCollection source;
    public final Function1 transformer;

    public TransformingIterable(ItemCollection source, Function1 transformer) {
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        return new ViewTreeIterator(this);
    }
}
