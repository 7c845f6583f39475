/*
 * Byte source that reads into a Buffer2 sink, is closeable, and exposes a timeout.
 */
package app.core;

import java.io.Closeable;

public interface BufferSource extends Closeable {

    long read2(Buffer2 sink, long byteCount);

    Timeout timeout();
}
