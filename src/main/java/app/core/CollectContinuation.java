/*
 * Saves the locals and resume point of CatalogLoader2.loadCatalog while that method is suspended.
 * invokeSuspend stores the value the coroutine was resumed with and calls loadCatalog again,
 * passing this object as its continuation.
 */
package app.core;

import java.util.Collection;
import java.util.List;
import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of CatalogLoader2.loadCatalog
public final class CollectContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public Object L$5;
    public List L$6;
    public Collection L$7;
    public Collection L$8;
    public Set L$9;
    public boolean Z$0;
    public int I$0;
    public int label;
    public Object result;
    /**
     * The loader whose loadCatalog is called again each time invokeSuspend runs.
     */
    public final CatalogLoader2 this$0;

    public CollectContinuation(CatalogLoader2 catalogLoader2, Continuation continuation) {
        super(continuation);
        this.this$0 = catalogLoader2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadCatalog(null, this);
    }
}
