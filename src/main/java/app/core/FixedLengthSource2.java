/*
 * Reads a body of known length and never hands out more than the bytes still owed. Each read asks
 * the parent for at most bytesRemaining and subtracts what came back. It calls release() once the
 * count reaches zero. A body that ends early cancels the connection, releases it and throws.
 */
package app.core;

import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource2 extends AbstractBufferedSource {
    public final ChunkedWriter source;
    public long bytesRemaining;

    public FixedLengthSource2(ChunkedWriter chunkedWriter, long j) {
        super(chunkedWriter);
        this.source = chunkedWriter;
        this.bytesRemaining = j;
        // A zero-length body is finished before any read, so it is released at once.
        if (j == 0) {
            release();
        }
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        // If bytes are still unread and Util.discard cannot drain them, the connection is
        // cancelled and released.
        if (this.bytesRemaining != 0 && !Util.discard(this, TimeUnit.MILLISECONDS)) {
            ((Connection) this.source.connection).cancel();
            release();
        }
        this.closed = true;
    }

    @Override
    public final long read2(Buffer2 buffer2, long j) throws ProtocolException {
        Intrinsics.checkNotNullParameter(buffer2, "sink");
        if (j < 0) {
            throw new IllegalArgumentException(TextFormat.format("byteCount < 0: ", j).toString());
        }
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        long j2 = this.bytesRemaining;
        if (j2 == 0) {
            return -1L;
        }
        // Example: with 100 bytes left and a request for 8192, the parent is asked for 100; if 60
        // arrive, 40 remain.
        long j3 = super.read2(buffer2, Math.min(j2, j));
        if (j3 == -1) {
            ((Connection) this.source.connection).cancel();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            release();
            throw protocolException;
        }
        long j4 = this.bytesRemaining - j3;
        this.bytesRemaining = j4;
        if (j4 == 0) {
            release();
        }
        return j3;
    }
}
