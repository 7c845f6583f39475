package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Keeps the resume result and label for DetailInfoCache.loadBackdrop, which it re-enters on each
 * resume.
 */
public final class ResultContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DetailInfoCache cache;

    public ResultContinuation(DetailInfoCache detailInfoCache, Continuation continuation) {
        super(continuation);
        this.cache = detailInfoCache;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.cache.loadBackdrop(null, null, this);
    }
}
