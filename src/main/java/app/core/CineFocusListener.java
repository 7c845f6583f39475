/*
 * A focus listener for CineActivity that calls updateTabColors on both focus gain and focus loss,
 * ignoring z. Both branches of the mode switch do the same thing, so mode does not change
 * behaviour.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.temas.pro.CineActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CineFocusListener implements View.OnFocusChangeListener {
    public final int mode;
    public final CineActivity activity;

    public CineFocusListener(CineActivity cineActivity, int mode) {
        this.mode = mode;
        this.activity = cineActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        CineActivity cineActivity = this.activity;
        switch (this.mode) {
            case 0:
                int tabIndex = CineActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(cineActivity, "this$0");
                cineActivity.updateTabColors();
                return;
            default:
                int tabIndex2 = CineActivity.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(cineActivity, "this$0");
                cineActivity.updateTabColors();
                return;
        }
    }
}
