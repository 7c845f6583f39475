/*
 * Resumes a suspended ApiRepository.load call: it stores the value it receives, sets the top bit
 * of state, and calls load again with this continuation and null/zero arguments.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation2 extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApiRepository owner;

    public ResumeContinuation2(ApiRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        state |= 0x80000000;
        return owner.load(null, null, 0L, this);
    }
}
