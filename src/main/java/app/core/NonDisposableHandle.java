/*
 * A singleton no-op handle: dispose does nothing, and onChildFailure returns false so it never
 * takes a child failure on itself.
 */
package app.core;

public final class NonDisposableHandle implements Disposable2, ChildFailureHandler {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean onChildFailure(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}
