/*
 * BufferSource with two modes chosen by the constructor. Mode 0 wraps another BufferSource in an
 * AsyncTimeout: each read and close enters the timeout, delegates, and turns an expiry into a
 * timeout exception; in this mode input holds the AsyncTimeout and timeout holds the wrapped
 * source. Mode 1 reads from an InputStream straight into the tail segment of a Buffer2, checking
 * its Timeout before each read, and closing just closes the stream.
 */
package app.core;

import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

public final class WrappedSource implements BufferSource {
    public final int mode;
    public final Object input;
    public final Object timeout;

    public WrappedSource(StreamAsyncTimeout streamAsyncTimeout, WrappedSource wrappedSource) {
        this.mode = 0;
        this.input = streamAsyncTimeout;
        this.timeout = wrappedSource;
    }

    public WrappedSource(InputStream inputStream, Timeout timeout) {
        this.mode = 1;
        Intrinsics.checkNotNullParameter(inputStream, "input");
        this.input = inputStream;
        this.timeout = timeout;
    }

    @Override
    public final Timeout timeout() {
        switch (this.mode) {
            case 0:
                return (AsyncTimeout) this.input;
            default:
                return (Timeout) this.timeout;
        }
    }

    @Override
    public final void close() throws IOException {
        int i = this.mode;
        Object obj = this.input;
        switch (i) {
            case 0:
                BufferSource source = (BufferSource) this.timeout;
                AsyncTimeout asyncTimeout = (AsyncTimeout) obj;
                // enter arms the timeout, and exit runs on every path out: after success, or in
                // the catch for any Throwable.
                asyncTimeout.enter();
                try {
                    try {
                        source.close();
                    } catch (IOException e) {
                        if (asyncTimeout.exit()) {
                            e = asyncTimeout.newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                // exit returning true means the timeout fired during the call, so even a close
                // that completed is reported as a timeout failure.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return;
            default:
                ((InputStream) obj).close();
                return;
        }
    }

    @Override
    public final long read2(Buffer2 buffer2, long j) throws IOException {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(buffer2, "sink");
                BufferSource source = (BufferSource) this.timeout;
                AsyncTimeout asyncTimeout = (AsyncTimeout) this.input;
                asyncTimeout.enter();
                long read2;
                try {
                    try {
                        read2 = source.read2(buffer2, j);
                    } catch (IOException e) {
                        if (asyncTimeout.exit()) {
                            e = asyncTimeout.newTimeoutException(e);
                        }
                        throw e;
                    }
                } catch (Throwable e) {
                    asyncTimeout.exit();
                    throw e;
                }
                // A read that finished after the timeout fired is discarded and reported as a
                // timeout, even though bytes may already be in the sink.
                if (asyncTimeout.exit()) {
                    throw asyncTimeout.newTimeoutException(null);
                }
                return read2;
            default:
                Intrinsics.checkNotNullParameter(buffer2, "sink");
                long j2 = 0;
                // A count of 0 returns 0 without touching the stream or the timeout; a negative
                // count throws IllegalArgumentException.
                if (j != 0) {
                    if (j >= 0) {
                        try {
                            ((Timeout) this.timeout).throwIfReached();
                            BufferSegment segment = buffer2.writableSegment(1);
                            // The read is capped by the requested count and by the room left
                            // before offset 8192 in the segment: with j = 20000 and limit 3000 it
                            // asks for at most 5192 bytes.
                            int min = (int) Math.min(j, 8192 - segment.limit);
                            int read = ((InputStream) this.input).read(segment.data, segment.limit, min);
                            if (read == -1) {
                                // Give back a segment that was taken but never filled.
                                if (segment.pos == segment.limit) {
                                    buffer2.head = segment.pop();
                                    SegmentRecycler.recycle(segment);
                                }
                                return -1L;
                            }
                            // The segment's limit and the buffer's size grow by the same count,
                            // and only after a successful read, so the buffer's size always
                            // matches the bytes its segments hold.
                            segment.limit += read;
                            long j3 = read;
                            buffer2.size += j3;
                            return j3;
                        } catch (AssertionError e2) {
                            // Only AssertionErrors that isIoAssertionError accepts become
                            // IOException; any other is rethrown unchanged.
                            if (LifecycleScopes.isIoAssertionError(e2)) {
                                throw new IOException(e2);
                            }
                            throw e2;
                        }
                    }
                    throw new IllegalArgumentException(TextFormat.concat("byteCount < 0: ", j).toString());
                }
                return j2;
        }
    }

    @Override
    public final String toString() {
        int i = this.mode;
        Object obj = this.timeout;
        switch (i) {
            case 0:
                // Each mode names what it wraps: the inner source in mode 0, the InputStream in
                // mode 1.
                return "AsyncTimeout.source(" + ((BufferSource) obj) + ")";
            default:
                return "source(" + ((InputStream) this.input) + ")";
        }
    }
}
