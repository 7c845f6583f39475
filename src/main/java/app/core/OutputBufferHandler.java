/*
 * Delivers codec output-buffer timestamps to the i90 renderer. The constructor creates a handler
 * on the current thread's looper and registers this callback with the codec adapter through v.
 * handleMessage rebuilds a 64-bit timestamp from the message's two ints and passes it on. The work
 * is skipped once this handler is no longer the renderer's e1 or the renderer's H is null.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import androidx.media3.common.util.Util;

public final class OutputBufferHandler implements Handler.Callback {
    public final i90 renderer;
    public final Handler handler;

    public OutputBufferHandler(i90 renderer, M80 codecAdapter) {
        this.renderer = renderer;
        this.handler = Util.createHandlerForCurrentLooper(this);
        codecAdapter.v(this, this.handler);
    }

    public final void onOutputBufferTimestamp(long timeUs) {
        i90 renderer = this.renderer;
        if (this == renderer.e1 && renderer.H != null) {
            // Long.MAX_VALUE is a marker, not a time: it only sets v0 and returns.
            if (timeUs == Long.MAX_VALUE) {
                renderer.v0 = true;
                return;
            }
            try {
                renderer.R(timeUs);
                renderer.X(renderer.Y0);
                renderer.x0.e++;
                uN0 frameTimingController = renderer.H0;
                // The check is read before e is set to 3. So z is true only when e changes to 3,
                // and only then is the surface passed to E0.b and P0 set.
                boolean z = frameTimingController.e != 3;
                frameTimingController.e = 3;
                ((BA0) frameTimingController.k).getClass();
                frameTimingController.g = Util.msToUs(SystemClock.elapsedRealtime());
                if (z) {
                    Surface surface = renderer.M0;
                    if (surface != null) {
                        renderer.E0.b(surface);
                        renderer.P0 = true;
                    }
                }
                renderer.onProcessedOutputBuffer(timeUs);
            } catch (YD e) {
                // A YD failure is stored in w0 instead of being thrown on the handler thread.
                renderer.w0 = e;
            }
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        int i = message.arg1;
        int i2 = message.arg2;
        int i3 = Util.SDK_INT;
        // arg1 is the high half and arg2 the low half. Masking arg2 stops a negative low half from
        // sign-extending. Example: arg1 1 and arg2 -1 give 8589934591.
        onOutputBufferTimestamp((4294967295L & i2) | ((4294967295L & i) << 32));
        return true;
    }
}
