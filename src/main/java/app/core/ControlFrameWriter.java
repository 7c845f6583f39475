package app.core;

public final class ControlFrameWriter extends StreamAction {
    @Override
    public final void writeTo(CommandStream stream) {
        NullChecks.checkParameter(stream, "stream");
        // Sends command 8 with no payload. The stream must be non-null.
        stream.send(8, null);
    }
}
