/*
 * Reacts to focus changes of views in a HomeLiveSection. Kind 0 enlarges and lifts the focused
 * view, and any other kind records the newly focused view on the owner.
 */
package app.core;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    public final int kind;
    public final HomeLiveSection owner;

    public FocusScaleListener(HomeLiveSection owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                HomeLiveSection owner = this.owner;
                float sc = hasFocus ? 1.05f : 1.0f;
                StringUtils3.animateScale(view.animate().scaleX(sc), sc, 120L);
                // Elevation scales with screen density: at density 2.0 a focused view gets
                // translationZ 8, and losing focus resets it to 0.
                view.setTranslationZ(hasFocus ? owner.theme.density * 4.0f : 0.0f);

                return;
            default:
                HomeLiveSection owner2 = this.owner;
                // Only gaining focus is recorded; losing focus leaves the last stored view in
                // place.
                if (hasFocus) {
                    owner2.loadingPlaceholder = view;
                }
                return;
        }
    }
}
