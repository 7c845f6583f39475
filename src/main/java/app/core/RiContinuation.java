/*
 * Keeps the suspended state of CatalogRepository3.loadCachedCatalog, holding two saved locals and
 * the value that the call resumes with.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RiContinuation extends ContinuationImpl {
    public Object first;
    public int labelBits;
    public final CatalogRepository3 owner;
    public Object result;
    public Object second;

    public RiContinuation(CatalogRepository3 catalogRepository3, Continuation continuation) {
        super(continuation);
        this.owner = catalogRepository3;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set before loadCachedCatalog is re-entered with this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadCachedCatalog(null, this);
    }
}
