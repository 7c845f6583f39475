/*
 * Wraps another Tu0 and forwards g, k and i to it unchanged; g is final, while subclasses may
 * override k or i to change their answers.
 */
package app.core;

public abstract class ForwardingSeekMap implements Tu0 {
    public final Tu0 delegate;

    public ForwardingSeekMap(Tu0 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean g() {
        return this.delegate.g();
    }

    @Override
    public long k() {
        return this.delegate.k();
    }

    @Override
    public Su0 i(long j) {
        return this.delegate.i(j);
    }
}
