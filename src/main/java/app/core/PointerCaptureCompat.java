/*
 * Static helper that passes a pointer-capture change to a Window.Callback. onPointerCaptureChanged
 * exists on that interface only from API 26.
 */
package app.core;

import android.view.Window;

public abstract class PointerCaptureCompat {
    public static void dispatchPointerCaptureChanged(Window.Callback callback, boolean hasCapture) {
        callback.onPointerCaptureChanged(hasCapture);
    }
}
