package app.core;

import android.view.View;
import android.view.WindowInsets;

/**
 * Window-insets listener of the season overlay: the overlay covers the whole window, so it takes
 * no padding from the system bars and hands the insets on untouched.
 */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        return insets;
    }
}
