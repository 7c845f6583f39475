/*
 * Wraps a fixed Thread and returns it from getThread.
 */
package app.core;

public final class ThreadContextHolder extends ThreadBoundContext {
    public final Thread thread;

    public ThreadContextHolder(Thread thread) {
        this.thread = thread;
    }

    @Override
    public final Thread getThread() {
        return this.thread;
    }
}
