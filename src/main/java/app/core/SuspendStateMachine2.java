/*
 * Acts as the continuation frame for PosterGridView.loadPosters. Its fields keep the suspended
 * call's label and saved values. invokeSuspend stores the resume result and re-enters loadPosters,
 * passing this frame back in.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class SuspendStateMachine2 extends ContinuationImpl {
    public Object flowState;
    public int label;
    public PosterGridView owner;
    public LoadState pendingState;
    public final PosterGridView source;

    public SuspendStateMachine2(PosterGridView posterGridView, Continuation continuation) {
        super(continuation);
        this.source = posterGridView;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept here so that loadPosters can read it from the frame.
        this.flowState = obj;
        // sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.source.loadPosters(null, this);
    }
}
