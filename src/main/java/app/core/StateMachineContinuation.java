/*
 * Continuation frame for ProviderRegistry.loadCatalog. Its untyped fields hold that method's
 * locals across suspension, and label records where to resume.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;

public final class StateMachineContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object first;
    public boolean flag;
    public Object fourth;
    public Collection items;
    public String key;

    public Object result;
    public int label;
    public final ProviderRegistry owner;
    public Object second;
    public Object third;
    public Object fifth;

    public StateMachineContinuation(ProviderRegistry providerRegistry, Continuation continuation) {
        super(continuation);
        this.owner = providerRegistry;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resume, so loadCatalog reuses this frame. The null argument
        // is passed because the saved state lives here.
        label |= Integer.MIN_VALUE;
        return owner.loadCatalog(null, this);
    }
}
