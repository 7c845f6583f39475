/*
 * One-argument callback that ignores the Throwable it receives, releases owner's lock with
 * state.value and returns Unit. index picks the variant: 0 only unlocks, while any other value
 * first stores state.value into owner through Mutex.UPDATER and then unlocks.
 */
package app.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CompletionHandler extends Lambda implements Function1 {
    public final int index;
    public final Mutex owner;
    public final DeferredValue state;

    public CompletionHandler(Mutex owner, DeferredValue state, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
        this.state = state;
    }

    @Override // app.core.ValueMapper
    public final Object invoke(Object obj) {
        switch (index) {
            case 0:
                Throwable cause = (Throwable)obj;
                Object obj2 = state.value;
                Mutex unlock = owner;
                unlock.unlock(obj2);
                break;
            default:
                Throwable cause2 = (Throwable)obj;
                // Storing first means owner already holds the value when unlock runs.
                Mutex.UPDATER.set(owner, state.value);
                Object obj3 = state.value;
                unlock = owner;
                unlock.unlock(obj3);
        }
        return Unit.INSTANCE;
    }
}
