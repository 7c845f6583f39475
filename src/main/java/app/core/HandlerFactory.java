/*
 * Wraps Handler.createAsync, whose handler posts asynchronous messages that are not held back by
 * sync barriers.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsync(Looper looper) {
        return Handler.createAsync(looper);
    }
}
