package app.core;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RepositoryContinuation extends ContinuationImpl {
    public final LiveStreamRepository2 repository;
    public Object value;
    public Object thirdResult;
    public Object firstResult;
    public Object secondResult;
    public long timestamp;
    public boolean done;
    public List pending;
    public int state;

    public RepositoryContinuation(LiveStreamRepository2 repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // The sign bit marks a resume. loadCatalog is re-entered with this frame, whose fields
        // keep the partial results, timestamp and pending list.
        this.state |= Integer.MIN_VALUE;
        return repository.loadCatalog(this, null, false);
    }
}
