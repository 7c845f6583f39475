/*
 * Continuation state for the suspending KeyedPageCacheLoader.fetchPagesForKey; its fields hold the
 * locals that call keeps across suspension points. On resume, invokeSuspend stores the result,
 * sets the sign bit of label to mark a resume and re-enters fetchPagesForKey with this object as
 * its continuation.
 */
package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation2 extends ContinuationImpl {
    public boolean flagValue;
    public long position;
    public Object receiver;
    public Object savedState;
    public Object key;
    public int label;
    public Object result;
    public List items;
    public final KeyedPageCacheLoader owner;

    public RetryContinuation2(KeyedPageCacheLoader sharedKeyedPageCacheLoader, Continuation continuation) {
        super(continuation);
        this.owner = sharedKeyedPageCacheLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchPagesForKey(null, false, this);
    }
}
