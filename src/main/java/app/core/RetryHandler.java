/*
 * Runs key and provisioning requests on the handler's looper and posts each outcome to the owner's
 * resultHandler as the payload paired with the result or exception. Message what 0 asks the
 * provider for keys, and 1 asks for provisioning. A DataSourceOpenException may be retried by
 * reposting a copy of the message after a growing delay. Once the stopped flag is set, it blocks
 * both retries and result delivery; it is read under the handler's lock.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class RetryHandler extends Handler {
    public boolean stopped;
    public final KeyRequestHost owner;

    public RetryHandler(KeyRequestHost owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    /**
     * Returns true only when a delayed retry was queued, so the caller must not report a result.
     * False means give up and deliver the error.
     */
    public final boolean retryOnError(Message msg, DataSourceOpenException e) {
        RetryRequest request = (RetryRequest) msg.obj;

        if (!request.retryable) {
            return false;
        } else {
            // Allows at most three retries: the fourth call for the same request returns false.
            int attempts = ++request.attempts;
            if (attempts > 3) {
                return false;
            }
            Object counter = LoadInfo.counter;
            SystemClock.elapsedRealtime();
            SystemClock.elapsedRealtime();
            Throwable cause = e.getCause() instanceof IOException
                    ? (IOException) e.getCause() : new StreamIOException(e.getCause());
            // -9223372036854775807L marks an error that must not be retried
            long delay;
            if (cause instanceof ExtractorParseException || cause instanceof FileNotFoundException || cause instanceof NetworkException || cause instanceof NonRetryableException) {
                delay = -9223372036854775807L;
            } else {
                int defaultError = BaseApiException.DEFAULT_ERROR;
                // The delay grows linearly and is capped at 5000 ms: attempt 1 retries at once,
                // attempt 2 after 1000 ms, and attempt 3 after 2000 ms.
                delay = Math.min((request.attempts - 1) * 1000, 5000);
                // Walks the whole cause chain; an API error with code 2008 anywhere in it cancels
                // the retry.
                for (Throwable current = cause; current != null; current = current.getCause()) {
                    if (current instanceof BaseApiException && ((BaseApiException) current).errorCode == 2008) {
                        delay = -9223372036854775807L;
                        break;
                    }
                }
            }

            if (delay == -9223372036854775807L) {
                return false;
            } else {
                synchronized (this) {
                    if (stopped) {
                        return false;
                    }
                    // Message.obtain copies the message, because the one being handled is recycled
                    // after handleMessage returns.
                    sendMessageDelayed(Message.obtain(msg), delay);
                }
                return true;
            }
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        RetryRequest request = (RetryRequest) msg.obj;

        Object result;
        try {
            if (msg.what != 0) {
                if (msg.what != 1) {
                    throw new RuntimeException();
                }

                KeyRequestHost host = owner;
                result = host.provider.provision(host.sessionId, (NamedBytes) request.payload);
            } else {
                result = owner.provider.requestKeys((KeyRequestData) request.payload);
            }
        } catch (DataSourceOpenException error) {
            result = error;
            if (retryOnError(msg, error)) {
                return;
            }
        } catch (Exception error) {
            result = error;
            Delay.logWarnWithThrowable("Key/provisioning request produced an unexpected exception. Not retrying.", error);
        }

        long startTime = request.timestamp;
        synchronized (this) {
            if (!stopped) {
                owner.resultHandler.obtainMessage(msg.what, Pair.create(request.payload, result)).sendToTarget();
            }
        }
    }
}
