/*
 * Posts video events, decoder counters and video-size changes to a handler for a
 * VideoEventListener, each wrapped in its own Runnable. When no listener is given the handler is
 * dropped, so every dispatch call becomes a no-op.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;

import java.util.Objects;

public final class EventDispatcher2 {
    public final Handler handler;
    public final VideoEventListener listener;

    public EventDispatcher2(Handler handler, VideoEventListener eventListener) {
        // Without a listener no handler is kept; with one, the handler is required
        if (eventListener != null) {
            Objects.requireNonNull(handler);
        } else {
            handler = null;
        }
        this.handler = handler;
        this.listener = eventListener;
    }

    public void dispatchCounters(ListenerCallback listenerCallback) {
        // The empty synchronized block only acquires and releases the callback's lock before the
        // post.
        synchronized (listenerCallback) {
        }
        if (this.handler != null) {
            this.handler.post(new DispatchCountersRunnable(this, listenerCallback, 1));
        }
    }

    public void dispatchEvent(Object obj) {
        if (this.handler != null) {
            // The timestamp is taken at dispatch time, not when the handler later runs the
            // runnable.
            this.handler.post(new DispatchEventRunnable(this, obj, SystemClock.elapsedRealtime()));
        }
    }

    public void dispatchVideoSize(VideoDimensions videoSize) {
        if (this.handler != null) {
            this.handler.post(new DispatchRunnable3(this, 7, videoSize));
        }
    }
}
