/*
 * Suspension state for ContentHelper.loadDetails. The fields keep the method's values between
 * suspension points, and invokeSuspend resumes by calling loadDetails again with this object.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import java.io.Serializable;

import kotlin.coroutines.Continuation;

public final class ContentDetailsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Ref.ObjectRef callback;
    public int count;
    public Serializable listFour;
    public Serializable listOne;
    public Serializable listThree;
    public Serializable listTwo;
    public final ContentHelper owner;
    public Object state;
    public Object value;
    public int label;
    public int index;
    public Object result;

    public ContentDetailsContinuation(ContentHelper contentHelper, Continuation continuation) {
        super(continuation);
        this.owner = contentHelper;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, leaving the lower bits of label
        // unchanged for the resumed call.
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry; only this continuation is passed along.
        return this.owner.loadDetails(null, null, this);
    }
}
