/*
 * Adapts a ResultHandler to SuspendCallback by passing the value and continuation straight
 * through.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class SuspendActionWrapper implements SuspendCallback {
    public final ResultHandler delegate;

    public SuspendActionWrapper(ResultHandler resultHandler) {
        this.delegate = resultHandler;
    }

    @Override
    public final Object invoke(Object obj, Continuation continuation) {
        Object handleResult = this.delegate.handleResult(obj, continuation);
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The suspension marker must go back unchanged so that the caller suspends; any finished
        // result is replaced by Unit.
        return handleResult == coroutineSingletons ? handleResult : Unit.INSTANCE;
    }
}
