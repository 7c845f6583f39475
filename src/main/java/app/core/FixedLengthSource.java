/*
 * Wraps a BufferSource and counts the bytes that pass through g. It fails with an IOException when
 * the stream ends short of expectedBytes or runs past it. With enforceLength set, each read is
 * capped to the bytes that remain, and reaching exactly the limit returns -1 as end of stream.
 */
package app.core;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class FixedLengthSource extends FK {
    public long bytesRead;
    public final boolean enforceLength;
    public final long expectedBytes;

    public FixedLengthSource(BufferSource delegate, long limit, boolean throwOnLimitReached) {
        super(delegate);
        this.expectedBytes = limit;
        this.enforceLength = throwOnLimitReached;
    }

    @Override
    public final long g(Buffer2 sink, long byteCount) {
        long toRead;
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            // Once the count is already past the limit, the next call asks the delegate for zero
            // bytes and then fails below.
            if (this.bytesRead > this.expectedBytes) {
                toRead = 0;
            } else if (!this.enforceLength) {
                toRead = byteCount;
            } else {
                long remaining = this.expectedBytes - this.bytesRead;
                if (remaining == 0) {
                    return -1;
                }
                toRead = Math.min(byteCount, remaining);
            }
            long read = super.g(sink, toRead);
            if (read != -1) {
                this.bytesRead += read;
            }
            // read is returned only when the count is within the limit and either data came back
            // or the limit was reached. For example, with expected 100, 60 bytes so far and -1
            // from the delegate, the call fails with "expected 100 bytes but got 60".
            if ((this.bytesRead >= this.expectedBytes || read != -1) && this.bytesRead <= this.expectedBytes) {
                return read;
            }
            // Too many bytes: cut the sink back to the expected length before failing.
            if (read > 0 && this.bytesRead > this.expectedBytes) {
                long off = sink.size - (this.bytesRead - this.expectedBytes);
                Buffer2 buffer = new Buffer2();
                buffer.copyFrom(sink);
                sink.write(buffer, off);
                buffer.clear();
            }
            throw new IOException("expected " + this.expectedBytes + " bytes but got " + this.bytesRead);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
