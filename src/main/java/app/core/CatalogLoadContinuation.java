/*
 * Suspension state for CatalogLoader.loadCatalog: the fields hold its values between suspension
 * points.
 */
package app.core;

import java.util.Collection;

import kotlin.coroutines.Continuation;

public final class CatalogLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Collection collection;
    public final CatalogLoader owner;
    public Object third;
    public Object fourth;
    public Object fifth;
    public boolean flag;
    public String key;
    public int label;
    public Object value;
    public Object first;
    public Object second;

    public CatalogLoadContinuation(CatalogLoader catalogLoader, Continuation continuation) {
        super(continuation);
        this.owner = catalogLoader;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored before re-entry. OR-ing Integer.MIN_VALUE sets only the sign
        // bit of label and keeps its lower bits, and then loadCatalog is called again with this
        // object.
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCatalog(this);
    }
}
