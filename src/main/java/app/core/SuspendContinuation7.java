/*
 * Continuation that stores the suspended state of CatalogRepository2.loadCatalog in its fields. On
 * resume, invokeSuspend records the result, sets the sign bit of label, and calls loadCatalog
 * again with a null first argument and this same continuation.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation7 extends ContinuationImpl {
    public Object extra;
    public boolean flag;
    public int label;
    public Collection items;
    public Object first;
    public Object result;
    public Object second;
    public final CatalogRepository2 owner;
    public Object sink;
    public Object third;

    public SuspendContinuation7(CatalogRepository2 catalogRepository2, Continuation continuation) {
        super(continuation);
        this.owner = catalogRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCatalog(null, this);
    }
}
