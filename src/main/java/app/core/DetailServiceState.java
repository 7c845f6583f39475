/*
 * Suspension frame for DetailService.resumeState: it keeps the owning service and a caller
 * continuation, and when resumed it records the value and calls resumeState again with itself,
 * passing null for the four other arguments.
 */
package app.core;

import kotlin.jvm.internal.Ref;
import coil.request.ImageRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DetailServiceState extends ContinuationImpl {
    public DetailService service;
    public ImageRequest request;
    public Object firstValue;
    public Object secondValue;
    public Ref.ObjectRef firstRef;
    public Ref.ObjectRef secondRef;
    public Ref.ObjectRef thirdRef;
    public Ref.ObjectRef fourthRef;
    public Object suspendValue;
    public int label;
    public final DetailService owner;

    public DetailServiceState(DetailService detailService, Continuation2 continuation) {
        super(continuation);
        this.owner = detailService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendValue = obj;
        // The sign bit marks resumption; the low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return DetailService.resumeState(this.owner, null, null, null, null, this);
    }
}
