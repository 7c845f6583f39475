package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation object for CatalogLoader4.loadCatalog. invokeSuspend stores the value the coroutine
 * is resumed with in result and sets the top bit of state. It then calls loadCatalog again with a
 * null first argument and this object, so the loader continues through the same continuation and
 * its fields.
 */
public final class ContinuationState extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Collection collected;
    public String label2;
    public boolean flag;
    public Object result;
    public int state;
    public final CatalogLoader4 owner;

    public ContinuationState(CatalogLoader4 loader, Continuation continuation) {
        super(continuation);
        this.owner = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed before re-entering the suspend function
        state |= Integer.MIN_VALUE;
        return owner.loadCatalog(null, this);
    }
}
