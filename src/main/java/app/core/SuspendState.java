/*
 * Continuation state for the suspending PageCacheLoader.fetchPages; its fields hold the locals
 * kept across suspension. On resume, invokeSuspend stores the result, sets the sign bit of label
 * to mark a resume and re-enters fetchPages with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendState extends ContinuationImpl {
    public long position;
    public Object receiver;
    public Object savedState;
    public int label;
    public Object result;
    public Object data;
    public String key;
    public final PageCacheLoader owner;

    public SuspendState(PageCacheLoader sharedPageCacheLoader, Continuation continuation) {
        super(continuation);
        this.owner = sharedPageCacheLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPages(null, null, this);
    }
}
