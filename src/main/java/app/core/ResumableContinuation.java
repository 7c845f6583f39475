package app.core;

public final class ResumableContinuation extends ContinuationImpl2 {

    public int label;
    public Object result;
    public Object L$0;
    public Object L$1;
    public final CatalogFetcher owner;

    public ResumableContinuation(CatalogFetcher owner, Resumable completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks a resumed call, so fetchCatalog reuses this continuation
        // instead of wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return owner.fetchCatalog(null, this);
    }
}
