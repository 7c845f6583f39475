/*
 * Posts listener callbacks to a handler's thread, wrapping each one in a DispatchRunnable6; a
 * dispatcher built without a listener keeps no handler, so every dispatch is dropped.
 */
package app.core;

import android.os.Handler;

public final class EventDispatcher3 {
    public final Handler handler;
    public final DispatchListener listener;

    public EventDispatcher3(Handler handler, DispatchListener listener) {
        // With a listener, the handler must be non-null, because getClass throws otherwise;
        // without a listener, the handler is discarded and dispatch becomes a no-op.
        if (listener != null) {
            handler.getClass();
        } else {
            handler = null;
        }
        this.handler = handler;
        this.listener = listener;
    }

    public final void dispatch(ListenerCallback listenerCallback) {
        // acquiring the monitor publishes the callback's state before it is handed to another thread
        synchronized (listenerCallback) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new DispatchRunnable6(this, listenerCallback, 1));
        }
    }
}
