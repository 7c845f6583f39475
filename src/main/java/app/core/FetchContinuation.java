/*
 * Holds the state of a Kotlin coroutine between suspensions for one of two suspending fetches. The
 * constructor used decides which: ApiService.getVodInfo or CategoryCache.hasAdultCategory. Exactly
 * one of service and loader is non-null. The other fields keep the suspended call's strings,
 * timestamp and resumed result.
 */
package app.core;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchContinuation extends ContinuationImpl {
    public final CategoryCache loader;
    public Object result;
    public int state;
    public String first;
    public String second;
    public long timestamp;
    public final ApiService service;
    public ApiService owner;

    public FetchContinuation(CategoryCache repositoryImpl, Continuation continuation) {
        super(continuation);
        this.loader = repositoryImpl;
        this.service = null;
    }

    public FetchContinuation(final ApiService service, final Continuation continuation) {
        super(continuation);
        this.service = service;
        this.loader = null;
    }

    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // Sets the top bit of state before re-entering, so the Kotlin suspend state machine can
        // tell a resume from a new call, even though the arguments passed are placeholders.
        this.state |= Integer.MIN_VALUE;
        // A frame made for the service re-enters the service's fetch (getVodInfo: user, pass, id).
        if (this.service != null) {
            return this.service.getVodInfo((String)null, (String)null, 0L, this);
        }
        // With no service, the frame belongs to the CategoryCache, and its hasAdultCategory is
        // resumed instead.
        return loader.hasAdultCategory(null, this);
    }
}
