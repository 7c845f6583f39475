package app.core;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/** Sequence of the source's items filtered by a predicate; invert selects which result is kept. */
public final class FilteredSequence2 implements Sequence {
    public final Sequence source;
    public final boolean invert;
    public final Function1 predicate;

    /**
     * Only predicate is checked, so source may be null.
     */
    public FilteredSequence2(Sequence sequence, boolean z, Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "predicate");
        this.source = sequence;
        this.invert = z;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        // Each call returns a fresh iterator, so filtering runs lazily per pass over the source.
        return new FilteredIterator(this);
    }
}
