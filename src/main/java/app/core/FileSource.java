/*
 * Reads bytes from a SharedFile into a Buffer2 at this source's own position, filling the sink's
 * tail segment directly, and moves the position forward by what was read. Several sources can
 * share one SharedFile. Each seek-and-read pair runs while holding the SharedFile's monitor. close
 * uses the SharedFile's ReentrantLock to lower its open count. The underlying file is closed only
 * when that count reaches zero and the SharedFile is already marked closed. Timeouts never apply.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class FileSource implements BufferSource {

    public final SharedFile fileHandle;
    /**
     * Set once by close. After that, read throws, and a second close returns at once so the shared
     * count is not lowered twice.
     */
    public boolean closed;
    /**
     * Absolute file offset of the next read. It is private to this source even when the file is
     * shared.
     */
    public long position;

    public FileSource(SharedFile fileHandle, long position) {
        Intrinsics.checkNotNullParameter(fileHandle, "fileHandle");
        this.fileHandle = fileHandle;
        this.position = position;
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void close() throws IOException {
        if (closed) {
            return;
        }
        closed = true;
        SharedFile sharedFile = fileHandle;
        ReentrantLock reentrantLock = sharedFile.lock;
        reentrantLock.lock();
        try {
            // This source's reference is released first. Another source still open, or a
            // SharedFile not yet closed, keeps the file open.
            int i = sharedFile.openCount - 1;
            sharedFile.openCount = i;
            if (i == 0) {
                if (!sharedFile.closed) {
                    return;
                }
            } else {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        // The file itself is closed under the same monitor that read uses, so it cannot close in
        // the middle of a seek and read.
        synchronized (sharedFile) {
            sharedFile.file.close();
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (closed) {
                throw new IllegalStateException("closed".toString());
            }
            SharedFile sharedFile = fileHandle;
            long startPosition = position;
            // Checked before any I/O. A byteCount of 0 skips the loop and returns 0.
            if (byteCount < 0L) {
                String message = TextBuilders.concat("byteCount < 0: ", byteCount);
                throw new IllegalArgumentException(message.toString());
            }
            // Example: at position 100 asking for 50 bytes, reads stop at offset 150.
            long endPosition = byteCount + startPosition;
            long remainingPosition = startPosition;
            long bytesRead;
            while (true) {
                if (remainingPosition < endPosition) {
                    BufferSegment segment = sink.writableSegment(1);
                    byte[] dataArray = segment.data;
                    int currentLimit = segment.limit;
                    // Each pass fills at most the free room of an 8192-byte segment. Example:
                    // limit 8000 and 1000 bytes wanted gives 192 this pass, and the rest goes into
                    // the next segment.
                    int bytesToRead = (int) Math.min(endPosition - remainingPosition, 8192 - currentLimit);

                    int totalRead;
                    synchronized (sharedFile) {
                        Intrinsics.checkNotNullParameter(dataArray, "array");
                        // Seeking on every pass is needed because another source sharing the file
                        // may have moved its pointer.
                        sharedFile.file.seek(remainingPosition);
                        totalRead = 0;
                        while (totalRead < bytesToRead) {
                            int readAmount = sharedFile.file.read(dataArray, currentLimit + totalRead, bytesToRead - totalRead);
                            if (readAmount != -1) {
                                totalRead += readAmount;
                                continue;
                            }
                            // End of file after some bytes keeps the partial count. Only a pass
                            // that reads nothing at all reports -1.
                            if (totalRead == 0) {
                                totalRead = -1;
                            }
                            break;
                        }
                    }

                    // Bytes read count toward the segment, the running offset and the sink size
                    // together, then the loop asks for more.
                    if (totalRead != -1) {
                        segment.limit += totalRead;
                        remainingPosition += totalRead;
                        sink.size += totalRead;
                        continue;
                    }
                    // A segment taken for this read that got no bytes is unlinked from the sink
                    // and recycled.
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentRecycler.recycle(segment);
                    }
                    // -1 is returned only when end of file comes before any byte. Otherwise the
                    // bytes gathered so far are returned.
                    if (startPosition == remainingPosition) {
                        bytesRead = -1L;
                        break;
                    }
                }
                bytesRead = remainingPosition - startPosition;
                break;
            }

            // The position moves only by bytes actually read, so a -1 result leaves it unchanged.
            if (bytesRead != -1L) {
                position += bytesRead;
            }

            return bytesRead;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
