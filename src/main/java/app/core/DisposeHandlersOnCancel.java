/*
 * Disposes each held handle's disposable in array order whenever an exception is handled or the
 * object is invoked. Both entry points share disposeHandles, and invoke returns Unit.
 */
package app.core;

import kotlin.Unit;

public final class DisposeHandlersOnCancel
extends ExceptionHandlerBase {
    public final DisposeHandle[] handles;

    public DisposeHandlersOnCancel(DisposeHandle[] disposeHandleArray) {
        this.handles = disposeHandleArray;
    }

    public final void disposeHandles() {
        // A null entry in handles throws NullPointerException and stops the loop.
        for (DisposeHandle disposeHandle : this.handles) {
            disposeHandle.disposable.dispose();
        }
    }

    @Override
    public final void handleException(Throwable cause) {
        this.disposeHandles();
    }

    @Override
    public final Object invoke(Object object) {
        this.disposeHandles();
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "DisposeHandlersOnCancel[" + this.handles + "]";
    }
}
