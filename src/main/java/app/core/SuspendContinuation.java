/*
 * The continuation object for ContentRepository.loadCatalog. invokeSuspend stores the resumed
 * value in result, sets the sign bit of label, and calls loadCatalog again with null and this
 * object.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Collection items;
    public String name;
    public boolean flag;
    public Object result;
    public int label;
    public final ContentRepository owner;

    public SuspendContinuation(ContentRepository docRepo, Continuation completion) {
        super(completion);
        this.owner = docRepo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call as a resume rather than a fresh call; label 2, for example,
        // becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCatalog(null, this);
    }
}
