/*
 * Continuation used by the suspending load call in DialogUtils. When resumed, it stores the
 * result, sets a flag in label and calls load again, passing itself as the continuation.
 */
package app.core;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResume extends ContinuationImpl {
    public Object result;
    public final DialogUtils owner;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit of label is set; every lower bit keeps its value.
        this.label |= 0x80000000;
        return this.owner.load(this);
    }

    public SuspendResume(DialogUtils owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }
}
