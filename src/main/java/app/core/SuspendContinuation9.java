/*
 * Carries the local state of a suspended CatalogLoader7.loadCatalog call between resumptions. On
 * resume it stores the result and calls loadCatalog again with itself.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;

public final class SuspendContinuation9 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int labelBits;
    public boolean isLoading;
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public Object stateE;
    public String query;
    public Collection items;
    public final CatalogLoader7 owner;

    public SuspendContinuation9(CatalogLoader7 o, Continuation c) {
        super(c);
        this.owner = o;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the top bit tells loadCatalog that this continuation is being resumed, not
        // started fresh, so it continues from the stored state.
        this.labelBits = labelBits | 0x80000000;
        return owner.loadCatalog(null, this);
    }
}
