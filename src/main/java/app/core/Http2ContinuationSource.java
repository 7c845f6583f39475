/*
 * Reads a header block that may span several CONTINUATION frames. It hands out payload bytes of
 * the current frame, and once a frame is used up it skips the frame's padding and parses the next
 * frame header from the same source. The public fields length, flags, streamId, remaining and
 * padding carry frame state between read calls. A read returns -1 once an exhausted frame has flag
 * bit 4 set.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class Http2ContinuationSource implements BufferSource {

    public int length;
    public int flags;
    public int streamId;
    public int remaining;
    public int padding;

    public final SourceReader source;

    public Http2ContinuationSource(SourceReader source) {
        Intrinsics.checkNotNullParameter(source, "source");
        this.source = source;
    }

    @Override
    public final TimeoutPolicy timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() {}

    @Override
    public final long read(SinkBuffer sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");

            int remaining2;
            SourceReader src;
            // Lee cabeceras de tramas CONTINUATION hasta que haya datos pendientes.
            while (true) {
                remaining2 = this.remaining;

                src = this.source;

                if (remaining2 != 0) {
                    break;
                }

                // Padding left over from the finished frame is skipped before the next header is
                // parsed.
                src.skip(this.padding);
                this.padding = 0;

                // Flag 4 is HTTP/2 END_HEADERS, so there are no more frames to read.
                if ((this.flags & 4) != 0) {
                    return -1;
                }

                int streamId2 = this.streamId;
                // Frame header: a length that also resets remaining, then one type byte and one
                // flags byte.
                this.length = this.remaining = WireUtil.readMedium(src);

                int type = src.readByte() & 255;
                this.flags = src.readByte() & 255;

                Logger logger = Http2Logging.logger;
                if (logger.isLoggable(Level.FINE)) {
                    ByteSeq frameSentinel = FrameLog.frameSentinel;
                    logger.fine(FrameLog.frame(true, this.streamId, this.length, type, this.flags));
                }

                // Masking with Integer.MAX_VALUE clears the reserved top bit of the stream id.
                this.streamId = src.readInt() & Integer.MAX_VALUE;

                // Type 9 is CONTINUATION, and every following frame must stay on the same stream.
                if (type != 9) {
                    throw new IOException(Texts.join(type, " != TYPE_CONTINUATION"));
                }

                if (this.streamId != streamId2) {
                    throw new IOException("TYPE_CONTINUATION streamId changed");
                }
            }
            // Reads at most remaining bytes, so one call never runs into the next frame header.
            long read = src.read(sink, Math.min(byteCount, remaining2));

            if (read == -1) {
                return -1;
            }
            this.remaining -= (int) read;
            return read;

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Throws any Throwable without wrapping it, which lets a checked IOException leave read even
     * though read declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
