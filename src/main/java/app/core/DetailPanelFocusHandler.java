package app.core;

import android.view.View;

/**
 * Focus highlight of the rows of DetailPanel: kind 0 the profile row, kind 1 a menu row. Both
 * start on a clear rounded background (radius 13); while focused it turns translucent white, so
 * the white text stays readable.
 */
public final class DetailPanelFocusHandler implements View.OnFocusChangeListener {
    public final DetailPanel panel;
    public final int kind;

    public DetailPanelFocusHandler(DetailPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ViewFactory2 factory = (ViewFactory2) this.panel.synopsis;
        int color = hasFocus ? 872415231 : 0;
        view.setBackground(ViewFactory2.shapeDrawableTinted(factory, color, 13, 0, 0, false, 28));
    }
}
