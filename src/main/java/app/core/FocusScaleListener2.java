package app.core;

import android.view.View;

/** Scales a view to 105% while it has focus; kind tells the screen that set it. */
public final class FocusScaleListener2 implements View.OnFocusChangeListener {
    public final int kind;

    public FocusScaleListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.05f : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(120L).start();
    }
}
