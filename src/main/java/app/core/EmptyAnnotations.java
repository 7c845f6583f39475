package app.core;

import java.util.Iterator;
import kotlin.collections.EmptyIterator;
import kotlin.jvm.internal.Intrinsics;

/**
 * Always-empty ChannelList: get returns null for any name and iteration yields nothing.
 */
public final class EmptyAnnotations implements ChannelList {

    @Override // app.core.ChannelList
    public final ProviderHolder get(FqName fqName) {
        // fqName is still checked for null.
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return null;
    }

    @Override // app.core.ChannelList
    public final boolean contains(FqName fqName) {
        return RecyclerFactory.defaultContains(this, fqName);
    }

    @Override // app.core.ChannelList
    public final boolean isEmpty() {
        return true;
    }

    @Override // app.core.ChannelList
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final String toString() {
        return "EMPTY";
    }
}
