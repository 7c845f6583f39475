/*
 * Captures a surface width and height and delivers them to each listener it is invoked with; the
 * listener must be a Player.Listener.
 */
package app.core;

import androidx.media3.common.Player;
public final class SurfaceSizeInvoker implements EventConsumer {
    public final int width;
    public final int height;

    public SurfaceSizeInvoker(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onSurfaceSizeChanged(this.width, this.height);
    }
}
