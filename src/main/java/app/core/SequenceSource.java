/*
 * Iterable whose iterator strategy is fixed by kind at construction: 0 gives a FileTreeIterator2,
 * 1 a SequenceIterator, 2 a sorted copy of the source, and any other kind a FilteredIterator. The
 * File constructor sets kind 0 with BOTTOM_UP stored in sorter, and the ItemCollection constructor
 * sets kind 3 with SelectorFunction.KIND_26.
 */
package app.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public final class SequenceSource implements ItemCollection {
    public final int kind;
    public final Object source;
    public final Object sorter;

    public SequenceSource(Object source, int kind, Object sorter) {
        this.kind = kind;
        this.source = source;
        this.sorter = sorter;
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new FileTreeIterator2(this);
            case 1:
                return new SequenceIterator(this);
            case 2: {
                // Collects the whole source and returns it sorted with the stored comparator.
                ArrayList arrayList = new ArrayList();
                // Sorting is eager: the whole source is read before the first element is returned,
                // so kind 2 needs a finite ItemCollection source and a Comparator sorter, or the
                // casts fail.
                Iterator it = ((ItemCollection) this.source).iterator();
                while (it.hasNext()) {
                    arrayList.add(it.next());
                }
                // sortWith keeps equal elements in their source order.
                kotlin.collections.CollectionsKt.sortWith(arrayList, (Comparator) this.sorter);
                return arrayList.iterator();
            }
            default:
                return new FilteredIterator(this);
        }
    }

    public SequenceSource(File file) {
        this.kind = 0;
        kotlin.io.FileWalkDirection directionOrder = kotlin.io.FileWalkDirection.BOTTOM_UP;
        this.source = file;
        this.sorter = directionOrder;
    }

    public SequenceSource(ItemCollection itemCollection) {
        this.kind = 3;
        SelectorFunction selectorFunction = SelectorFunction.KIND_26;
        this.source = itemCollection;
        this.sorter = selectorFunction;
    }
}
