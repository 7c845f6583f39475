/*
 * Base decorator for a Sink: every call goes to the delegate given at construction. Subclasses may
 * override write, close or flush to add behaviour, while timeout and toString stay fixed.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "delegate");
        this.delegate = sink;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public void flush() {
        this.delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override
    public final String toString() {
        // For a subclass named MySink this gives "MySink(" followed by the delegate's own toString
        // and ")".
        return getClass().getSimpleName() + '(' + this.delegate + ')';
    }

    @Override
    public void write(Buffer buffer, long byteCount) {
        Intrinsics.checkNotNullParameter(buffer, "source");
        this.delegate.write(buffer, byteCount);
    }
}
