/*
 * Fades the player controls one animation frame at a time by reading the animator's current Float
 * and applying it to the PlayerControlsVisibility held in f$0. Kind 0, and any kind other than 0,
 * 1 or 2, writes that value straight into the alpha of the background, centre and minimal control
 * views. Kinds 1 and 2 pass it to applyFade instead.
 */
package app.core;

import android.animation.ValueAnimator;
import android.view.View;

public final /* synthetic */ class AnimationListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Chooses the branch that onAnimationUpdate runs. The constructor's second argument sets it
     * once.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ PlayerControlsVisibility f$0;

    public /* synthetic */ AnimationListener(PlayerControlsVisibility playerControlsVisibility, int i) {
        this.$r8$classId = i;
        this.f$0 = playerControlsVisibility;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.$r8$classId) {
            case 0:
                PlayerControlsVisibility playerControlsVisibility = this.f$0;
                // getClass() here only forces a NullPointerException when f$0 is null, before any
                // view is touched.
                playerControlsVisibility.getClass();
                // The cast assumes an animator that produces floats. Any other value type fails
                // here with a ClassCastException.
                float fFloatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view = playerControlsVisibility.controlsBackground;
                // Each view is optional. A null view is skipped, and the remaining views still get
                // the alpha.
                if (view != null) {
                    view.setAlpha(fFloatValue);
                }
                View view2 = playerControlsVisibility.centerControls;
                if (view2 != null) {
                    view2.setAlpha(fFloatValue);
                }
                View view3 = playerControlsVisibility.minimalControls;
                if (view3 != null) {
                    view3.setAlpha(fFloatValue);
                    break;
                }
                break;
            case 1:
                PlayerControlsVisibility playerControlsVisibility2 = this.f$0;
                playerControlsVisibility2.getClass();
                // This branch only forwards the frame's float. How the value is spread over the
                // controls is left to applyFade.
                playerControlsVisibility2.applyFade(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            case 2:
                PlayerControlsVisibility playerControlsVisibility3 = this.f$0;
                playerControlsVisibility3.getClass();
                playerControlsVisibility3.applyFade(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            // This is the same direct alpha update as kind 0, and every kind value without its own
            // case reaches it.
            default:
                PlayerControlsVisibility playerControlsVisibility4 = this.f$0;
                playerControlsVisibility4.getClass();
                float fFloatValue2 = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                View view4 = playerControlsVisibility4.controlsBackground;
                if (view4 != null) {
                    view4.setAlpha(fFloatValue2);
                }
                View view5 = playerControlsVisibility4.centerControls;
                if (view5 != null) {
                    view5.setAlpha(fFloatValue2);
                }
                View view6 = playerControlsVisibility4.minimalControls;
                if (view6 != null) {
                    view6.setAlpha(fFloatValue2);
                    break;
                }
                break;
        }
    }
}
