/*
 * Wraps an existing continuation so it runs under a different coroutine context. resumeWith
 * forwards results unchanged to the delegate and getContext reports the stored context instead of
 * the delegate's. getCallerFrame exposes the delegate only when it is itself a CallerFrame, and
 * returns null otherwise.
 */
package app.core;

import kotlin.coroutines.Continuation;

public final class DelegatingContinuation implements Continuation, CallerFrame {
    public final Continuation delegate;
    public final CoroutineContext2 context;

    public DelegatingContinuation(Continuation continuation, CoroutineContext2 coroutineContext2) {
        this.delegate = continuation;
        this.context = coroutineContext2;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof CallerFrame) {
            return (CallerFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext2 getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
