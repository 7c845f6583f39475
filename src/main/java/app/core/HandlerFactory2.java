/*
 * Provides a Handler built by Handler.createAsync, whose messages bypass synchronization barriers
 * on the looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory2
{
    public static Handler createHandler(final Looper looper) {
        return Handler.createAsync(looper);
    }
}
