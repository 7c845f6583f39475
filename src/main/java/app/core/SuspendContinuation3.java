/*
 * Saved state for a suspended CatalogLoader3.loadCatalog call. Its fields carry the call's values
 * across suspension. invokeSuspend records the resumed result, sets the top bit of state and calls
 * loadCatalog again with this object and a null first argument.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation3 extends ContinuationImpl
{
    public final CatalogLoader3 owner;
    public Collection items;
    public boolean flag;
    public Object firstArg;
    public Object secondArg;
    public Object thirdArg;
    public Object fourthArg;
    public Object fifthArg;
    public String key;
    public Object result;
    public int state;
    
    public SuspendContinuation3(final CatalogLoader3 owner, final kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadCatalog(null, this);
    }
}
