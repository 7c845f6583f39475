/*
 * Read side of one stream: received bytes wait in receiveBuffer, read2 hands them to callers and
 * close discards them. Every buffer and counter change happens while holding the FrameStream
 * monitor. read2 returns buffered bytes before reporting any stream error and sends a window
 * update once enough bytes are consumed. close credits discarded bytes back to the connection
 * window.
 */
package app.core;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.Util;

public final class FramingSource implements BufferSource {
    /**
     * Set by close; any later read throws "stream closed", even with bytes still buffered.
     */
    public boolean closed;
    /**
     * Once true, an empty buffer reads as -1 and stream errors are no longer reported.
     */
    public boolean finished;
    public final long maxByteCount;
    public final Buffer2 readBuffer;
    public final Buffer2 receiveBuffer;
    public final FrameStream stream;

    public FramingSource(FrameStream frameStream, long j, boolean z) {
        this.stream = frameStream;
        this.maxByteCount = j;
        this.finished = z;
        this.readBuffer = new Buffer2();
        this.receiveBuffer = new Buffer2();
    }

    @Override
    public final void close() {
        long j;
        FrameStream frameStream = this.stream;
        synchronized (frameStream) {
            this.closed = true;
            Buffer2 buffer2 = this.receiveBuffer;
            j = buffer2.size;
            buffer2.clear();
            // Wakes threads waiting on the stream monitor so they see the closed state.
            frameStream.notifyAll();
        }
        // The discarded byte count is credited back outside the lock, and only when something was
        // discarded.
        if (j > 0) {
            byte[] bArr = Util.EMPTY_BYTE_ARRAY;
            frameStream.connection.incrementWindow(j);
        }
        this.stream.cleanup();
    }

    @Override
    public final long read2(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            // A negative count is rejected; the catch below rethrows it unchanged.
            if (byteCount < 0) {
                throw new IllegalArgumentException(PlatformBase.concat("byteCount < 0: ", byteCount).toString());
            }
            IOException iOException;
            boolean z;
            long j;
            do {
                FrameStream frameStream = this.stream;
                synchronized (frameStream) {
                    // Timeout enter and exit bracket each attempt, including any wait for data.
                    frameStream.timeout.enter();
                    try {
                        // A stored errorException is preferred; otherwise a ResetStreamException
                        // is built from the error code.
                        if (frameStream.getErrorCode() == 0 || this.finished) {
                            iOException = null;
                        } else {
                            iOException = frameStream.errorException;
                            if (iOException == null) {
                                int errorCode = frameStream.getErrorCode();
                                UiHelpers.throwNullNpe(errorCode);
                                iOException = new ResetStreamException(errorCode);
                            }
                        }
                        if (this.closed) {
                            throw new IOException("stream closed");
                        }
                        Buffer2 buffer2 = this.receiveBuffer;
                        long j2 = buffer2.size;
                        z = false;
                        if (j2 > 0) {
                            j = buffer2.read2(sink, Math.min(byteCount, j2));
                            long j3 = frameStream.bytesRead + j;
                            frameStream.bytesRead = j3;
                            long j4 = j3 - frameStream.bytesAcknowledged;
                            // A window update is sent when unacknowledged bytes reach half the
                            // initial window, and skipped while an error is pending. With a window
                            // of 65535, 40000 read and 0 acknowledged, it sends 40000 and marks
                            // all of them acknowledged.
                            if (iOException == null && j4 >= frameStream.connection.settings.getInitialWindowSize() / 2) {
                                frameStream.connection.windowUpdate(j4, frameStream.id);
                                frameStream.bytesAcknowledged = frameStream.bytesRead;
                            }
                        } else {
                            // It waits only when the buffer is empty, the stream is not finished
                            // and there is no error; z makes the loop re-check every condition
                            // after the wait.
                            if (!this.finished && iOException == null) {
                                frameStream.waitForData();
                                z = true;
                            }
                            j = -1;
                        }
                    } finally {
                        frameStream.timeout.exit();
                    }
                }
            } while (z);
            // Data is returned even when an error is pending; the error is thrown on a later call
            // once the buffer is empty.
            if (j != -1) {
                return j;
            }
            if (iOException != null) {
                throw iOException;
            }
            return -1L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final StreamTimeout timeout() {
        return this.stream.timeout;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked IOException pass through unwrapped, although read2
        // declares none.
        throw (T) thrown;
    }
}
