/*
 * Shares one RandomAccessFile among sections opened through openSection, each counted in
 * openCount. The ReentrantLock guards closed and openCount, while file operations run under the
 * object's own monitor. close marks the file closed but only closes the underlying file when no
 * sections are counted as open. After close, size and openSection throw IllegalStateException.
 */
package app.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

public final class SharedFile implements Closeable {
    public final RandomAccessFile file;
    public final ReentrantLock lock = new ReentrantLock();
    public boolean closed;
    public int openCount;

    public SharedFile(RandomAccessFile file) {
        this.file = file;
    }

    public final long size() throws IOException {
        long length;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            // The closed check happens under the lock, but the length is read after the lock is
            // released, under the monitor.
            if (closed) {
                throw new IllegalStateException("closed".toString());
            }
        } finally {
            reentrantLock.unlock();
        }
        synchronized (this) {
            length = file.length();
        }
        return length;
    }

    @Override
    public final void close() {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            // A second close returns immediately and never closes the file twice.
            if (closed) {
                return;
            }
            closed = true;
            // Sections are still open, so the file stays open for now
            if (openCount != 0) {
                return;
            }
        } finally {
            reentrantLock.unlock();
        }
        try {
            synchronized (this) {
                file.close();
            }
        } catch (IOException e) {
            // close declares no checked exceptions, so an IOException from the file is rethrown
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    public final FileSource openSection(long fileDescriptor) {
        ReentrantLock reentrantLock = lock;
        reentrantLock.lock();
        try {
            if (closed) {
                throw new IllegalStateException("closed".toString());
            }
            // The count is raised under the lock before the section exists, so a concurrent close
            // sees it and keeps the file open.
            openCount++;
        } finally {
            reentrantLock.unlock();
        }
        return new FileSource(this, fileDescriptor);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
