/*
 * Wraps a callback so that it runs at most once, even when handle is called repeatedly or from
 * several threads. An atomic compare-and-set of _invoked from 0 to 1 lets only the first caller
 * through.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OnceInvokeHandler extends BaseController {
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER;
    public final Function1 callback;
    private volatile int _invoked = 0;

    static {
        final AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked");
        INVOKED_UPDATER = newUpdater;
    }

    public OnceInvokeHandler(Function1 valueMapper) {
        this.callback = valueMapper;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable or null; any other type makes the cast throw.
        handle((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void handle(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.callback.invoke(th);
        }
    }
}
