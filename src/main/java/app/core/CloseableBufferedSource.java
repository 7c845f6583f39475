/*
 * Wraps a file as a lazily built buffered source tied to an optional extra closeable. getSource
 * builds the source from fileSystem and path on its first call and returns the same one afterward;
 * close flags the object closed and quietly closes both. Both methods lock the instance, so no
 * source is built once close has run.
 */
package app.core;

import java.io.Closeable;
import okio.BufferedSource;
import okio.FileSystem;
import okhttp3.internal.Util;

public final class CloseableBufferedSource extends BodySource {
    public boolean closed;
    public final Closeable closeable;
    public BufferedSourceImpl bufferedSource;
    public final String key;
    public final FileSystem fileSystem;
    public final Path2 path;

    public CloseableBufferedSource(Path2 path2, FileSystem fileSystem, String str, Closeable closeable) {
        this.path = path2;
        this.fileSystem = fileSystem;
        this.key = str;
        this.closeable = closeable;
    }

    @Override // app.core.BodySource
    public final Compare getHeaders() {
        // This source has no headers; callers receive null.
        return null;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() {
        this.closed = true;
        BufferedSourceImpl bufferedSource = this.bufferedSource;
        // Null when getSource was never called.
        if (bufferedSource != null) {
            Util.closeQuietly(bufferedSource);
        }
        Closeable closeable = this.closeable;
        if (closeable != null) {
            Util.closeQuietly(closeable);
        }
    }

    @Override // app.core.BodySource
    public final synchronized BufferedSource getSource() {
        BufferedSourceImpl source;
        if (!this.closed) {
            source = this.bufferedSource;
            if (source == null) {
                source = LifecycleScopes.buffer(this.fileSystem.l(this.path));
                this.bufferedSource = source;
            }
        } else {
            // Any getSource call after close fails here.
            throw new IllegalStateException("closed".toString());
        }
        return source;
    }
}
