/*
 * Discards everything written to it: write consumes the requested byte count from the source
 * buffer and keeps none, close and flush do nothing, and timeout reports none.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class SkippingSink implements Sink {
    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void write(Buffer source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Skipping drains the bytes from source, so the caller sees them as written.
        source.skip(j);
    }
}
