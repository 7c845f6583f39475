/*
 * Handles focus changes on a card view. While focused, the card scales up and is lifted with a
 * translation Z. Cards that neither always show a title nor are wide also show their title and the
 * child just before it only while focused.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class FocusScaleListener3 implements View.OnFocusChangeListener {
    public final boolean topPivot;
    public final HomeLiveSection owner;

    public final CardSpec state;

    public final TextView title;
    public final FrameLayout container;
    public FocusScaleListener3(boolean topPivot, HomeLiveSection owner, CardSpec state, TextView tit, FrameLayout container) {
        this.topPivot = topPivot;
        this.owner = owner;
        this.state = state;
        this.title = tit;
        this.container = container;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        HomeLiveSection homeLiveSection = this.owner;
        CardSpec cardState = this.state;
        TextView textView = this.title;
        FrameLayout frameLayout = this.container;
        float elevation = 0.0f;
        // A top-center pivot makes the card grow downward from its top edge; otherwise it grows
        // evenly from its center.
        if (this.topPivot) {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(0.0f);
        } else {
            view.setPivotX(view.getWidth() / 2.0f);
            view.setPivotY(view.getHeight() / 2.0f);
        }
        float scale = hasFocus ? 1.1f : 1.0f;
        StringUtils3.animateScale(view.animate().scaleX(scale), scale, 140L);
        if (hasFocus) {
            // Elevation is in pixels: at density 2.0 a focused card gets 12 px, and losing focus
            // resets it to 0.
            elevation = homeLiveSection.theme.density * 6.0f;
        }
        view.setTranslationZ(elevation);
        if (cardState.showTitle || cardState.wide) {
            return;
        }
        // The title and the view just before it are only shown while focused
        textView.setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        // The view must be a ViewGroup or the cast throws. If the title is the container's first
        // child, or is absent from it, the index is -1 or -2, getChildAt returns null, and no
        // sibling changes.
        View childAt = ((ViewGroup) view).getChildAt(frameLayout.indexOfChild(textView) - 1);
        if (childAt != null) {
            childAt.setVisibility(textView.getVisibility());
        }
    }
}
