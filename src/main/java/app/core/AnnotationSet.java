/*
 * Implements a ChannelList in one of three shapes chosen by kind. Kind 0 wraps a plain list of
 * elements, kind 1 combines several ChannelList delegates built from an array, and kind 2 stands
 * for a single FqName. Every overridden method switches on kind, so kind and the runtime type of
 * value must agree; a mismatch fails with ClassCastException at the first cast. Some lookups for
 * kinds 0 and 2 are handed to RecyclerFactory instead of being answered here.
 */
package app.core;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyIterator;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationSet implements ChannelList {
    public final int kind;
    public final Object value;

    public AnnotationSet(int kind, List value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final boolean isEmpty() {
        // A composite (kind 1) counts as empty only when every delegate is empty, and also when it
        // has no delegates. The single-name kind always reports not empty.
        switch (kind) {
            case 0:
                return ((List) value).isEmpty();
            case 1: {
                List value = (List) this.value;
                boolean isCollection = value instanceof Collection;
                if (isCollection && value.isEmpty()) {
                    return true;
                }
                for (Object element : value) {
                    if (!((ChannelList) element).isEmpty()) {
                        return false;
                    }
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((List) value).iterator();
            case 1: {
                // Walks the delegates lazily through a flattening sequence, so elements of later
                // delegates are read only when iteration reaches them.
                IterableAdapter source = CollectionsKt.asSequence((List) value);
                StreamMapper mapper = StreamMapper.CONVERT_ELEMENT;
                FlatteningSequence sequence = new FlatteningSequence(source, mapper, IteratorFunctionRef.INSTANCE);
                return new FlatteningIterator(sequence);
            }
            default:
                return EmptyIterator.INSTANCE;
        }
    }

    @Override
    public final ProviderHolder get(FqName fqName) {
        switch (kind) {
            case 0:
                return RecyclerFactory.get(this, fqName);
            case 1: {
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                // Takes the first element of the sequence filtered by a predicate built from
                // fqName, or null when nothing passes; the sequence stops at the first hit.
                FilteredIterator it = (FilteredIterator) CollectionsKt.filter(CollectionsKt.asSequence((List) value), new ItemMatchLambda(fqName, 0)).iterator();
                return (ProviderHolder) (!it.hasNext() ? null : it.next());
            }
            default:
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                // The single-name kind matches only an equal FqName and then answers with the
                // shared DefaultProviderHolder; any other name yields null.
                return fqName.equals((FqName) value) ? DefaultProviderHolder.INSTANCE : null;
        }
    }

    @Override
    public final boolean contains(FqName fqName) {
        switch (kind) {
            case 0:
                return RecyclerFactory.contains(this, fqName);
            case 1: {
                Intrinsics.checkNotNullParameter(fqName, "fqName");
                IterableAdapter it = CollectionsKt.asSequence((List) value);
                // Returns true as soon as any delegate contains the name; an empty delegate list
                // gives false.
                for (ChannelList element : (Iterable<ChannelList>) it.source) {
                    if (element.contains(fqName)) {
                        return true;
                    }
                }
                return false;
            }
            default:
                return RecyclerFactory.contains(this, fqName);
        }
    }

    /**
     * Builds the composite kind over a list view backed by the given array, so the delegates are
     * kept in array order.
     */
    public AnnotationSet(ChannelList[] delegates) {
        this(1, ArraysKt.asList(delegates));
    }

    public AnnotationSet(FqName fqNameToMatch) {
        // Kind is set before the null check, but the check throws before value is assigned, so a
        // null name never yields a usable instance.
        this.kind = 2;
        Intrinsics.checkNotNullParameter(fqNameToMatch, "fqNameToMatch");
        this.value = fqNameToMatch;
    }

    @Override
    public String toString() {
        // Only the plain-list kind prints its contents; the other kinds use Object's default form.
        switch (kind) {
            case 0:
                return ((List) value).toString();
            default:
                return super.toString();
        }
    }
}
