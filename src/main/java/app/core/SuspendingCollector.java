/*
 * Forwards each collected value into another coroutine context. The constructor reads a value from
 * that context once and wraps the downstream callback in a ValueForwardTask. invoke runs that task
 * through BuildFlags.withContextUndispatched, passes COROUTINE_SUSPENDED through unchanged and
 * turns any other result into Unit.
 */
package app.core;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class SuspendingCollector implements SuspendCallback {

    public final CoroutineContext2 source;
    public final Object value;
    public final ValueForwardTask collector;

    public SuspendingCollector(SuspendCallback continuation, CoroutineContext2 context) {
        this.source = context;
        this.value = MediaUtils.readContextValue(context);
        this.collector = new ValueForwardTask(continuation, null);
    }

    @Override
    public final Object invoke(Object valueInv, Continuation continuation) {
        Object resultr = BuildFlags.withContextUndispatched(this.source, valueInv, this.value, this.collector, continuation);
        return resultr == CoroutineSingletons.COROUTINE_SUSPENDED ? resultr : Unit.INSTANCE;
    }
}
