package app.core;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {
    // Replaces insets with the system window insets the view consumes; the local part goes to outLocalInsets.
    public static void computeInsets(View view, Rect insets, Rect outLocalInsets) {
        // Insets.of(Rect) and WindowInsets.Builder need API 29. The rect is wrapped because
        // computeSystemWindowInsets takes a WindowInsets.
        WindowInsets requested = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(insets)).build();
        WindowInsets computed = view.computeSystemWindowInsets(requested, outLocalInsets);
        Insets systemInsets = computed.getSystemWindowInsets();
        insets.set(systemInsets.left, systemInsets.top, systemInsets.right, systemInsets.bottom);
    }
}
