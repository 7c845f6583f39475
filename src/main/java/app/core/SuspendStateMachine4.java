/*
 * Keeps the suspended state of DetailCache2.loadDetails: seven L$ fields save its locals, result
 * holds the resumed value and label the state marker.
 */
package app.core;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine4 extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public Object L$2;
    public Object L$3;
    public String L$4;
    public Serializable L$5;
    public Serializable L$6;
    public Object result;
    public int label;
    public final DetailCache2 this$0;

    public SuspendStateMachine4(DetailCache2 detailCache2, Continuation continuation) {
        super(continuation);
        this.this$0 = detailCache2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entered with null for all four regular arguments, so the resumed call works from the
        // fields saved in this object.
        return this.this$0.loadDetails(null, null, null, null, this);
    }
}
