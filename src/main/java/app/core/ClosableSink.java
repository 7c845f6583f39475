/*
 * Sink that forwards writes and flushes to the sink held by its ChunkedWriter until it is closed.
 * Its own timeout is an HK wrapping that sink's timeout. Closing swaps HK's delegate for TC0.d,
 * calls a() and then b() on the old delegate, and sets the writer's state to 3.
 */
package app.core;

import app.core.HK;
import app.core.TC0;
import app.core.nx0;
import app.core.yM0;
import kotlin.jvm.internal.Intrinsics;

public final class ClosableSink implements nx0 {
    public final HK timeout;
    public boolean closed;
    public final ChunkedWriter parent;

    public ClosableSink(final ChunkedWriter http1ExchangeCodec) {
        this.parent = http1ExchangeCodec;
        this.timeout = new HK(((ByteSink) http1ExchangeCodec.sink).c());
    }

    @Override
    public final void I(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Writing after close throws IllegalStateException with the message closed.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        } else {
            yM0.c(source.size, 0L, byteCount);
            ChunkedWriter write = this.parent;
            ((ByteSink) write.sink).I(source, byteCount);
        }
    }

    @Override
    public final TC0 c() {
        return this.timeout;
    }

    @Override
    public final void close() {
        // A second close returns at once, so the timeout swap and the state change happen only
        // once.
        if (this.closed) {
            return;
        } else {
            this.closed = true;
            ChunkedWriter write = this.parent;
            write.getClass();
            final HK timeout = this.timeout;
            TC0 previous = timeout.e;
            timeout.e = TC0.d;
            previous.a();
            previous.b();
            write.state = 3;
        }
    }

    @Override
    public final void flush() {
        // Flushing after close does nothing, while writing after close throws.
        if (this.closed) {
            return;
        } else {
            ChunkedWriter write = this.parent;
            ((ByteSink) write.sink).flush();
        }
    }
}
