/*
 * Wraps another Timeout and forwards every overridden call to it, so reads and changes act on the
 * wrapped object rather than on this one. The delegate field is public and non-final, so assigning
 * a new Timeout redirects all later calls without building a new wrapper.
 */
package app.core;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingTimeout extends Timeout {
    public Timeout delegate;

    public ForwardingTimeout(Timeout delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    /**
     * Returns the delegate's result unchanged rather than this wrapper, so further chained calls
     * act on what the delegate returned.
     */
    @Override // app.core.Timeout
    public final Timeout timeout() {
        return this.delegate.timeout();
    }

    @Override // app.core.Timeout
    public final Timeout clearTimeout() {
        return this.delegate.clearTimeout();
    }

    @Override // app.core.Timeout
    public final long deadlineNanos() {
        return this.delegate.deadlineNanos();
    }

    @Override // app.core.Timeout
    public final Timeout deadline(long duration) {
        return this.delegate.deadline(duration);
    }

    @Override // app.core.Timeout
    public final boolean hasDeadline() {
        return this.delegate.hasDeadline();
    }

    @Override // app.core.Timeout
    public final void throwIfReached() throws InterruptedIOException {
        this.delegate.throwIfReached();
    }

    @Override // app.core.Timeout
    public final Timeout timeoutWithUnit(long j, TimeUnit unit) {
        // A null unit fails here, in the wrapper, before the delegate is reached; the amount j is
        // forwarded without checks.
        Intrinsics.checkNotNullParameter(unit, "unit");
        return this.delegate.timeoutWithUnit(j, unit);
    }
}
