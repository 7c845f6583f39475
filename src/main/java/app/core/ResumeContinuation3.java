/*
 * Holds suspension state for MainDialogs.checkValidity. Its fields keep the owner, the last result
 * and the label between suspensions, and each resumption re-enters checkValidity with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ResumeContinuation3 extends ContinuationImpl {
    public ChannelBundle owner;
    public Object result;
    public boolean resumed;
    public int label;
    public final MainDialogs dialogs;

    public ResumeContinuation3(MainDialogs mainDialogs, Continuation continuation) {
        super(continuation);
        this.dialogs = mainDialogs;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering, which marks the call as a resumption of
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.dialogs.checkValidity(null, this);
    }
}
