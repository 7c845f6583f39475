/*
 * Coroutine that is also a Runnable. When run, it cancels itself with a TimedOutException that
 * carries timeMillis. describe adds the timeout to the base description.
 */
package app.core;

// Cancels the wrapped coroutine once the timeout elapses.
public final class TimeoutRunner extends ScopedCoroutine implements Runnable {

    public final long timeMillis;

    public TimeoutRunner(long time, DelayContinuation continuation) {
        super(continuation, continuation.getContext());
        this.timeMillis = time;
    }


    @Override
    public final String describe() {
        return super.describe() + "(timeMillis=" + this.timeMillis + ')';
    }


    @Override
    public final void run() {
        CoroutineDelays.getDelay(context);
        // Example: a timeMillis of 500 gives "Timed out waiting for 500 ms".
        String m = "Timed out waiting for " + this.timeMillis + " ms";
        cancelCoroutine(new TimedOutException(m, this));
    }
}
