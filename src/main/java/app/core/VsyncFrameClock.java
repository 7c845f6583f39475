/*
 * Samples the display's vsync time on its own HandlerThread and keeps the latest frame time in
 * lastFrameTimeNanos. Handler messages drive it: 0 fetches the Choreographer, 1 adds a user and 2
 * removes one. Frame callbacks run only while at least one user is registered. Since all state
 * changes happen on the handler thread, refCount needs no locking.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.view.Choreographer;

public final class VsyncFrameClock implements Choreographer.FrameCallback, Handler.Callback {
    /**
     * The single shared instance is created when the class loads, and that starts the sampling
     * thread at the same moment.
     */
    public static final VsyncFrameClock instance = new VsyncFrameClock();
    /**
     * Long.MIN_VALUE + 1 means that no frame time is available, either before sampling starts or
     * after the last user leaves.
     */
    public volatile long lastFrameTimeNanos = -9223372036854775807L;
    public Choreographer choreographer;
    public final Handler handler;
    public int refCount;

    public VsyncFrameClock() {
        HandlerThread thread = new HandlerThread("ExoPlayer:FrameReleaseChoreographer");
        thread.start();
        Looper looper = thread.getLooper();
        this.handler = new Handler(looper, this);
        // Message 0 obtains the Choreographer on the handler thread.
        this.handler.sendEmptyMessage(0);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.lastFrameTimeNanos = frameTimeNanos;
        Choreographer choreographer = this.choreographer;
        // After each frame the callback is posted again with a 500 ms delay, so the frame time is
        // refreshed about twice a second rather than on every frame.
        choreographer.postFrameCallbackDelayed(this, 500L);
    }

    @Override
    public boolean handleMessage(Message message) {
        int what = message.what;
        if (what != 0) {
            if (what != 1) {
                if (what != 2) {
                    // Message codes other than 0, 1 and 2 are reported as not handled.
                    return false;
                }
                // If getting the Choreographer failed, messages 1 and 2 are accepted but change
                // nothing, and no sampling ever starts.
                if (this.choreographer != null) {
                    int remaining = this.refCount - 1;
                    this.refCount = remaining;
                    // When the last user leaves, the frame callback is removed and the stored time
                    // goes back to the no-value marker. A later message 1 then starts sampling
                    // again.
                    if (remaining == 0) {
                        Choreographer choreographer = this.choreographer;
                        choreographer.removeFrameCallback(this);
                        this.lastFrameTimeNanos = -9223372036854775807L;
                    }
                }
                return true;
            }
            if (this.choreographer != null) {
                int count = this.refCount + 1;
                this.refCount = count;
                // Only the step from zero to one user posts the callback, so extra users never
                // post it twice.
                if (count == 1) {
                    Choreographer choreographer2 = this.choreographer;
                    choreographer2.postFrameCallback(this);
                }
            }
            return true;
        }
        try {
            // Choreographer.getInstance binds to the calling thread's looper, which is why it runs
            // here on the handler thread. If it fails, a warning is logged and the clock stays
            // inactive.
            this.choreographer = Choreographer.getInstance();
            return true;
        } catch (RuntimeException e) {
            MediaUtils.logWarnWithThrowable("Vsync sampling disabled due to platform error", e);
            return true;
        }
    }
}
