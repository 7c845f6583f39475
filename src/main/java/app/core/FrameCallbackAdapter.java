/*
 * Adapts a Runnable to Choreographer.FrameCallback, so the Runnable runs once on the frame it is
 * posted for; the frame time is ignored.
 */
package app.core;

import android.view.Choreographer;

public final class FrameCallbackAdapter implements Choreographer.FrameCallback {
    public final Runnable runnable;

    public FrameCallbackAdapter(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        this.runnable.run();
    }
}
