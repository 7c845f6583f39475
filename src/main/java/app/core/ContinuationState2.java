/*
 * Suspension state for ApiRepository.request, holding the repository, the last result and a label.
 * On resume, invokeSuspend stores the result, sets the sign bit of label while keeping its lower
 * bits, and calls request again with this object.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationState2 extends ContinuationImpl {
    public final ApiRepository repository;
    public Object result;
    public int label;

    public ContinuationState2(ApiRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override // app.core.ContinuationImpl2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repository.request(null, null, this);
    }
}
