/*
 * Static helpers over the Android back-invocation API: find a view's back dispatcher, wrap a
 * Runnable as a back callback, and register or unregister that callback on the dispatcher.
 */
package app.core;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;
import java.util.Objects;

public abstract class BackDispatcherCompat2 {
    public static OnBackInvokedDispatcher getOnBackInvokedDispatcher(View view) {
        return view.findOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback createBackCallback(Runnable runnable) {
        Objects.requireNonNull(runnable);
        return new BackCallbackAdapter(runnable, 2);
    }

    /**
     * Both parameters are Object and cast unchecked, so wrong types throw ClassCastException; pass
     * the same callback instance to unregisterCallback to remove it.
     */
    public static void registerCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }
}
