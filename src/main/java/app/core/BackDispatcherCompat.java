/*
 * Static helpers over the platform OnBackInvokedDispatcher. They fetch an activity's dispatcher,
 * register a BackPressHandler wrapped in BackCallbackAdapter at overlay priority, and unregister
 * it using the callback that registration returned.
 */
package app.core;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;
import java.util.Objects;

public abstract class BackDispatcherCompat {
    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * obj must be an OnBackInvokedDispatcher, such as the one getBackDispatcher returns, or the
     * cast throws ClassCastException; keep the returned callback for unregisterBackCallback.
     */
    public static OnBackInvokedCallback registerBackCallback(Object obj, BackPressHandler handler) {
        Objects.requireNonNull(handler);
        BackCallbackAdapter callback = new BackCallbackAdapter(handler, 0);
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
        return callback;
    }

    public static void unregisterBackCallback(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback((OnBackInvokedCallback) obj2);
    }
}
