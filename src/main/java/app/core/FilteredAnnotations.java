/*
 * Presents a filtered view of another ChannelList. Lookups by FqName go through the predicate
 * before they reach the wrapped list, and iteration keeps only the elements whose policy name
 * passes it. Nothing is cached, so the predicate runs again on every call.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilteredAnnotations implements ChannelList {
    public final ChannelList annotations;
    public final Function1 predicate;

    public FilteredAnnotations(ChannelList annotations, ArgMapper filter) {

        this.annotations = annotations;

        // The filter must also be a Function1, or construction throws ClassCastException.
        this.predicate = (Function1) filter;
    }

    @Override
    public final ProviderHolder get(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // If the predicate rejects the name, the method returns null without asking the wrapped
        // list.
        if (((Boolean) predicate.invoke(fqName)).booleanValue()) {
            return annotations.get(fqName);
        }

        return null;
    }

    @Override
    public final boolean contains(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A rejected name reports false even when the wrapped list holds it.
        if (((Boolean) predicate.invoke(fqName)).booleanValue()) {
            return annotations.contains(fqName);
        }

        return false;
    }

    @Override
    public final boolean isEmpty() {
        Iterable source = annotations;
        if (source instanceof Collection && ((Collection) source).isEmpty()) {
            return false;
        }
        Iterator iterator = source.iterator();
        FqName fqName;
        do {
            if (!iterator.hasNext()) {
                return false;
            }
            fqName = ((ProviderHolder) iterator.next()).getPolicy();
        } while (fqName == null || !((Boolean) predicate.invoke(fqName)).booleanValue());

        return true;
    }

    @Override
    public final Iterator iterator() {
        Iterable source = annotations;
        // Builds a new snapshot list on each call, so an iterator already returned does not see
        // later changes to the source.
        Collection filtered = new ArrayList();
        for (Object element : source) {
            FqName fqName = ((ProviderHolder) element).getPolicy();
            // Elements with a null policy are dropped before the predicate is asked, so the
            // predicate never receives null.
            if (fqName != null && ((Boolean) predicate.invoke(fqName)).booleanValue()) {
                filtered.add(element);
            }
        }

        return filtered.iterator();
    }
}
