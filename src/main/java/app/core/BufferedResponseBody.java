/*
 * Wraps a response body so its bytes are read through a ThrowingSourceWrapper and then buffered;
 * length, content type and close go straight to the wrapped body.
 */
package app.core;

import java.io.IOException;

public final class BufferedResponseBody extends HttpResponseBody
{
    public final HttpResponseBody delegateSource;
    public final BufferedSource2 bufferedSource;
    public IOException failure;
    
    public BufferedResponseBody(final HttpResponseBody delegateSource) {
        this.delegateSource = delegateSource;
        // The buffer is built once here, and every source() call returns this same object. The
        // wrapper is also given this body along with the raw source.
        this.bufferedSource = LifecycleScopes.buffer(new ThrowingSourceWrapper(this, delegateSource.source()));
    }
    
    @Override
    public final long contentLength() {
        return this.delegateSource.contentLength();
    }
    
    @Override
    public final void close() {
        this.delegateSource.close();
    }
    
    @Override
    public final ContentType contentType() {
        return this.delegateSource.contentType();
    }
    
    @Override
    public final BufferedByteSource source() {
        return this.bufferedSource;
    }
}
