/*
 * Forwards window insets from a view to an InsetsCallback as WindowInsetsCompat. On API 30 and
 * above, every dispatch reaches the callback and its result is returned. Below 30,
 * ViewInsetsApi20.apply runs first. Insets equal to the last ones go straight to the callback. New
 * insets are stored, passed on, and followed by a requestApplyInsets on the view.
 */
package app.core;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {
    /**
     * Declared as Marker4 but cast to InsetsCallback on every dispatch, so the object passed in
     * must implement InsetsCallback.
     */
    public final Marker4 callback;
    public WindowInsetsCompat lastInsets;
    public final View view;

    public WindowInsetsApplier(View view, Marker4 marker4) {
        this.view = view;
        this.callback = marker4;
        this.lastInsets = null;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat windowInsetsCompatCompat = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        int i = Build.VERSION.SDK_INT;
        Marker4 marker4 = this.callback;
        if (i < 30) {
            ViewInsetsApi20.apply(insets, this.view);
            // Repeated insets below API 30 skip both the lastInsets update and the extra apply
            // request.
            if (windowInsetsCompatCompat.equals(this.lastInsets)) {
                return ((InsetsCallback) marker4).onApplyInsets(v, windowInsetsCompatCompat).toWindowInsets();
            }
        }
        this.lastInsets = windowInsetsCompatCompat;
        WindowInsetsCompat windowInsetsCompatOnApplyInsets = ((InsetsCallback) marker4).onApplyInsets(v, windowInsetsCompatCompat);
        if (i >= 30) {
            return windowInsetsCompatOnApplyInsets.toWindowInsets();
        }
        ViewCompatHelper.requestApplyInsets(v);
        return windowInsetsCompatOnApplyInsets.toWindowInsets();
    }
}
