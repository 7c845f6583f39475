/*
 * Continuation that resumes VodBrowseActivity.loadCatalog after a suspension. invokeSuspend
 * records the result, sets the high bit of labelBits and calls loadCatalog again, passing false
 * and this continuation.
 */
package app.core;

import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendingContinuation2 extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public int savedState;
    public Object savedKey;

    public boolean started;
    public Serializable savedSerializable;
    public final VodBrowseActivity owner;

    public SuspendingContinuation2(VodBrowseActivity owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override 
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets only bit 31, so the lower bits of labelBits stay intact.
        this.labelBits |= Integer.MIN_VALUE;
        return VodBrowseActivity.loadCatalog(this.owner, false, this);
    }
}
