/*
 * Each writeTo call sends command 8 with a null argument to the given stream.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class ControlFrameWriter extends StreamAction {
    @Override
    public final void writeTo(CommandStream stream) {
        Intrinsics.checkNotNullParameter(stream, "stream");
        stream.send(8, null);
    }
}
