package app.core;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

// Runs a call on a worker thread and reports the outcome to its callback.
public final class AsyncCall implements Runnable {
    /**
     * Never null-checked here; a null callback fails on the first outcome report.
     */
    public final ResponseCallback responseCallback;

    // the call whose request is executed on the worker thread
    public final RealCall call;
    public volatile AtomicInteger callsPerHost = new AtomicInteger(0);

    public AsyncCall(RealCall call, ResponseCallback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
    }

    // runs on a worker thread, executes the call and sends the result to the callback
    @Override
    public final void run() {

        // name the thread after the request so it can be told apart while debugging
        String threadName = "OkHttp " + ((FetchSource) this.call.request.source).describe();

        RealCall call = this.call;
        Thread currentThread = Thread.currentThread();
        // Saved before renaming so the outer finally can put it back.
        String name = currentThread.getName();
        currentThread.setName(threadName);

        try {
            // start the timeout clock and do the actual http call. the flag only turns true once a response
            // was obtained, so an IOException after that comes from the callback itself
            call.timeout.enter();

            boolean signalledCallback = false;

            // dispatcher to remove this call from the running set when done
            Dispatcher dispatcher;

            try {
                HttpResponse response = call.getResponse();

                // Set before onResponse, so an IOException thrown by the callback itself is logged
                // and the callback is never told both success and failure.
                signalledCallback = true;

                this.responseCallback.onResponse(response);

            } catch (IOException ioException) {
                // if the callback already got a response the failure is only logged, otherwise the caller is notified

                if (signalledCallback) {
                    String log = "Callback failure for " + RealCall.toLoggableString(call);
                    Platform.log(4, log, ioException);

                } else {
                    this.responseCallback.onFailure(call, ioException);
                }
            } catch (Throwable t) {
                // any other failure cancels the call; the caller is told unless it already got a response
                call.cancel();
                if (!signalledCallback) {
                    // onFailure takes an IOException, so other throwables are wrapped; the
                    // original is attached as suppressed to keep its stack trace.
                    IOException canceledException = new IOException("canceled due to " + t);
                    ThrowableUtils.addSuppressed(canceledException, t);
                    this.responseCallback.onFailure(call, canceledException);
                }
                // Rethrown after notifying, so the thread still sees the failure; the finally
                // below runs first.
                throw t;
            } finally {
                // let the dispatcher know this call is finished
                dispatcher = call.client.dispatcher;
                // Runs on every path, including the rethrow, so the dispatcher never keeps this
                // call counted as running.
                dispatcher.finished(this);
            }
        }

            finally {

                // always restore the original thread name on the way out no matter what happened, otherwise the pool thread would keep this block's name and confuse debugging on subsequent calls
                currentThread.setName(name);
            }
    }
}
