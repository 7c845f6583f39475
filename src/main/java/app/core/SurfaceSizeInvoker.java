package app.core;

/**
 * Delivers one width and height pair to each listener it is invoked with.
 */
public final class SurfaceSizeInvoker implements EventConsumer {
    public final int width;
    public final int height;

    public SurfaceSizeInvoker(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object listener) {
        ((PlayerListener) listener).onSurfaceSizeChanged(this.width, this.height);
    }
}
