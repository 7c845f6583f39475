/*
 * Handles focus changes in one of three ways chosen by kind, with target cast to the type that
 * branch expects: kind 0 restyles and scales a showcase item, kind 1 passes the event on to a
 * PosterCardView's own listener, and any other kind recolours a text label.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class FocusHighlightListener2 implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;
    public final boolean selected;

    public FocusHighlightListener2(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.selected = z;
    }

    @Override
    public final void onFocusChange(View v, boolean z) {
        switch (this.kind) {
            case 0:
                ShowcaseView showcaseView = (ShowcaseView) this.target;
                Intrinsics.checkNotNullParameter(showcaseView, "this$0");
                v.setBackground(ShowcaseView.roundedBackground(showcaseView, this.selected, z));
                // The scale target is 1.08 when the view gains focus and 1.0 when it loses focus,
                // so repeated focus changes never compound the growth.
                float f = z ? 1.08f : 1.0f;
                StringUtils3.animateScale(v.animate().scaleX(f), f, 120L);
                return;
            case 1:
                ((PosterCardView) this.target).getOnFocusChangeListener().onFocusChange((PosterCardView) this.target, z);
                return;
            default:
                HighlightHolder highlightHolder = (HighlightHolder) this.target;
                Intrinsics.checkNotNullParameter(highlightHolder, "$h");
                // Amber text while focused or selected, white otherwise
                int i = (z || this.selected) ? -10752 : -1;
                highlightHolder.textView.setTextColor(i);
                return;
        }
    }
}
