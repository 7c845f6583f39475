/*
 * Buffers bytes for one DataStream and sends them through its connection in chunks limited by the
 * stream's flow-control window. write appends and pushes data out while at least 16384 bytes are
 * buffered. flush pushes out everything. close sends the rest with the end flag on the last chunk,
 * or sends an empty end frame, then flushes and lets the stream cancel if needed. emitBuffer waits
 * under the stream lock for window space, claims a byte count there, and writes outside the lock.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class StreamSink implements Sink {
    public boolean closed;
    public final DataStream stream;
    public final boolean finished;
    public final Buffer2 buffer;

    public StreamSink(DataStream stream, boolean finished) {
        this.stream = stream;
        this.finished = finished;
        this.buffer = new Buffer2();
    }

    @Override // app.core.Sink
    public final void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        Buffer2 buffer = this.buffer;
        buffer.write(source, byteCount);
        // Sending stops once fewer than 16384 bytes remain; smaller writes stay buffered until
        // flush or close.
        while (buffer.size >= 16384L) {
            emitBuffer(false);
        }
    }

    public final void emitBuffer(boolean outFinishedOnLastFrame) {
        DataStream stream = this.stream;
        long toWrite;
        boolean outFinished;
        synchronized (stream) {
            stream.timeout.enter();
            try {
                // The wait also ends when the sink is finished or closed, so checkOpen below
                // decides whether writing may go on.
                while (stream.writeOffset >= stream.window && !this.finished && !this.closed && stream.availableWindow() == 0) {
                    stream.waitForWindow();
                }
            } finally {
                stream.timeout.exit();
            }
            stream.checkOpen();
            // Example: window 65535, offset 60000 and 10000 buffered give toWrite 5535, leaving
            // 4465 for the next call. The end flag is set only when all buffered bytes fit in this
            // chunk.
            toWrite = Math.min(stream.window - stream.writeOffset, this.buffer.size);
            stream.writeOffset += toWrite;
            outFinished = outFinishedOnLastFrame && toWrite == this.buffer.size;
        }
        this.stream.timeout.enter();
        try {
            DataStream dataStream = this.stream;
            // The actual write happens outside the stream lock but still under the timeout.
            dataStream.connection.writeData(dataStream.id, outFinished, this.buffer, toWrite);
        } finally {
            this.stream.timeout.exit();
        }
    }

    @Override // app.core.Sink
    public final Timeout timeout() {
        return this.stream.timeout;
    }

    @Override // app.core.Sink
    public final void close() {
        DataStream stream = this.stream;
        boolean noError;
        synchronized (stream) {
            // A second close returns here without sending anything again.
            if (this.closed) {
                return;
            }
            noError = stream.availableWindow() == 0;
        }
        DataStream dataStream = this.stream;
        // Once the stream's sink is finished, neither data nor an end frame is sent.
        if (!dataStream.sink.finished) {
            if (this.buffer.size > 0L) {
                while (this.buffer.size > 0L) {
                    emitBuffer(true);
                }
            } else if (noError) {
                // With an empty buffer, an end frame with no data is sent only when noError was
                // true under the lock.
                dataStream.connection.writeData(dataStream.id, true, null, 0L);
            }
        }
        synchronized (this.stream) {
            this.closed = true;
        }
        this.stream.connection.flush();
        this.stream.cancelIfNecessary();
    }

    @Override // app.core.Sink
    public final void flush() {
        DataStream stream = this.stream;
        synchronized (stream) {
            stream.checkOpen();
        }
        while (this.buffer.size > 0L) {
            emitBuffer(false);
            this.stream.connection.flush();
        }
    }
}
