/*
 * Continuation for EpgCache.load whose fields keep that call's locals and progress across
 * suspension. On resume, invokeSuspend records the result, sets the sign bit of label, and calls
 * load again with a null first argument and this object.
 */
package app.core;

import java.util.Collection;
import kotlin.coroutines.Continuation;

public final class EpgCacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Collection collection;
    public boolean flag;
    public String key;
    public Object result;
    public int label;
    public final EpgCache this$0;
    public Object temp0;
    public Object temp1;
    public Object temp2;
    public Object temp3;
    public Object temp4;

    public EpgCacheContinuation(EpgCache cache, Continuation continuation) {
        super(continuation);
        this.this$0 = cache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
