/*
 * Holds the resume state for DetailService.continueSuspend. label and the typed fields store the
 * step reached and the values that must survive a suspension, and result and lastResult carry what
 * the resumed call delivered. Each resume goes back into continueSuspend with every argument null,
 * so that method has to read everything it needs from this object.
 */
package app.core;

import coil.request.Options;
import coil.request.ImageRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/** Continuation state for {@code DetailService.continueSuspend}. */
public final class CoroutineState extends ContinuationImpl {
    public final DetailService owner;
    public Object lastResult;
    public int flags;
    public int label;
    public Preferences scope;
    public ImageRequest flow;
    public Executor2 collector;
    public Options lock;
    public DetailService mainStep;
    public Object result;

    public CoroutineState(DetailService owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.lastResult = result;
        // Setting the top bit of flags before re-entry follows the Kotlin coroutine convention
        // that lets the suspend function tell a resumption apart from a fresh call.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.continueSuspend(null, null, null, null, null, this);
    }
}
