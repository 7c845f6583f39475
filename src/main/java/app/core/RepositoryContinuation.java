/*
 * Resumption state of two suspend functions: ApiRepository.fetch (result and step label) and
 * LiveStreamRepository2.loadCatalog (its partial results, timestamp and pending list). Each
 * constructor takes one owner, and invokeSuspend re-enters that owner's function with itself.
 */
package app.core;

import java.util.List;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final ApiRepository owner;
    public final LiveStreamRepository2 repository;
    public Object value;
    public Object thirdResult;
    public Object firstResult;
    public Object secondResult;
    public long timestamp;
    public boolean done;
    public List pending;
    public int state;

    public RepositoryContinuation(ApiRepository owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
        this.repository = null;
    }

    public RepositoryContinuation(LiveStreamRepository2 repository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = null;
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.repository != null) {
            this.value = obj;
            // The sign bit marks a resume. loadCatalog is re-entered with this frame, whose fields
            // keep the partial results, timestamp and pending list.
            this.state |= Integer.MIN_VALUE;
            return repository.loadCatalog(this, null, false);
        }
        this.result = obj;
        // The top bit is set on label before re-entering fetch, so the step number and this flag
        // travel together in one int.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, null, this);
    }
}
