/*
 * Keeps the suspended state of SectionBuilder.loadCatalog between resumptions. Generic slots, a
 * collection, a name and a flag hold that call's locals, and result carries the value it resumes
 * with.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class QjContinuation extends ContinuationImpl {
    public boolean flag;
    public Object fourth;
    public Object fifth;
    public Object first;
    public Collection items;
    public int labelBits;
    public String name;
    public final SectionBuilder owner;
    public Object result;
    public Object second;
    public Object third;

    public QjContinuation(SectionBuilder catalogLoader10, Continuation continuation) {
        super(continuation);
        this.owner = catalogLoader10;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of labelBits is set before re-entering loadCatalog with this object and a
        // null first argument, and that flag marks the call as a resumption.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.loadCatalog(null, this);
    }
}
