/*
 * Animator listener that changes the visibility of player control views held by a
 * PlayerControlsVisibility object when an animation starts or ends. The action is chosen from the
 * type code passed at construction. Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, and each
 * view is null-checked before use.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.media3.ui.DefaultTimeBar;

public final class ControlsAnimatorListener extends AnimatorListenerAdapter {

    public final PlayerControlsVisibility controls;
    /**
     * Selects the action in both callbacks. The same code means different things at start and at
     * end, so one code describes one whole transition.
     */
    public final int type;

    public ControlsAnimatorListener(final PlayerControlsVisibility controls, final int type) {
        super();
        this.type = type;
        this.controls = controls;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        switch (this.type) {
            // Type 0 ends a hide transition. The main control groups become invisible only after
            // the animation finishes, so they stay on screen while it runs.
            case 0: {
                final View controlsBackground = this.controls.controlsBackground;
                if (controlsBackground != null) {
                    controlsBackground.setVisibility(4);
                }
                final View centerControls = this.controls.centerControls;
                if (centerControls != null) {
                    centerControls.setVisibility(4);
                }
                final View minimalControls = this.controls.minimalControls;
                if (minimalControls != null) {
                    minimalControls.setVisibility(4);
                }
                break;
            }
            // Types 2 and 3 restore state 0 at the end, after their start set state 4.
            case 2: {
                this.controls.setState(0);
                break;
            }
            case 3: {
                this.controls.setState(0);
                break;
            }
            // Type 4 hides the basic controls once the extra controls have slid in. Type 5 hides
            // the extra controls at its end.
            case 4: {
                final View basicControls = this.controls.basicControls;
                if (basicControls != null) {
                    basicControls.setVisibility(4);
                }
                break;
            }
            case 5: {
                final View extraControlsScroll = this.controls.extraControlsScroll;
                if (extraControlsScroll != null) {
                    extraControlsScroll.setVisibility(4);
                }
                break;
            }
            // Type 1 has no end action and falls through to the adapter's empty callback.
            default: {
                super.onAnimationEnd(animator);
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        switch (this.type) {
            // At the start of type 0, the time bar's S animator runs from its current T down to 0
            // over 250 ms. This is skipped while the user is scrubbing, and any run in progress is
            // cancelled first so the new values start a fresh run.
            case 0: {
                final View progressView = this.controls.progressView;
                final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ((progressView instanceof DefaultTimeBar) ? progressView : null);
                if (defaultTimeBar != null && !this.controls.scrubbing) {
                    final ValueAnimator s = defaultTimeBar.S;
                    if (s.isStarted()) {
                        s.cancel();
                    }
                    s.setFloatValues(new float[]{defaultTimeBar.T, 0.0f});
                    s.setDuration(250L);
                    s.start();
                }
                break;
            }
            case 1: {
                final View controlsBackground = this.controls.controlsBackground;
                if (controlsBackground != null) {
                    controlsBackground.setVisibility(0);
                }
                final View centerControls = this.controls.centerControls;
                if (centerControls != null) {
                    centerControls.setVisibility(0);
                }
                final View minimalControls = this.controls.minimalControls;
                if (minimalControls != null) {
                    // The minimal controls are shown only while scrubbing.
                    minimalControls.setVisibility(this.controls.scrubbing ? 0 : 4);
                }
                final View progressView = this.controls.progressView;
                final DefaultTimeBar defaultTimeBar = (DefaultTimeBar) ((progressView instanceof DefaultTimeBar) ? progressView : null);
                // Mirrors the type 0 start, but animates toward 1 and clears U first.
                if (defaultTimeBar != null && !this.controls.scrubbing) {
                    final ValueAnimator s = defaultTimeBar.S;
                    if (s.isStarted()) {
                        s.cancel();
                    }
                    defaultTimeBar.U = false;
                    s.setFloatValues(new float[]{defaultTimeBar.T, 1.0f});
                    s.setDuration(250L);
                    s.start();
                }
                break;
            }
            case 2: {
                this.controls.setState(4);
                break;
            }
            case 3: {
                this.controls.setState(4);
                break;
            }
            case 4: {
                final View extraControlsScroll = this.controls.extraControlsScroll;
                if (extraControlsScroll != null) {
                    extraControlsScroll.setVisibility(0);
                    final View extraControlsScroll2 = this.controls.extraControlsScroll;
                    // Places the extra controls one full width to the right and scrolls them by
                    // that width, ready to slide in. For a 300 px view, both offsets are 300.
                    extraControlsScroll2.setTranslationX((float) extraControlsScroll2.getWidth());
                    final View extraControlsScroll3 = this.controls.extraControlsScroll;
                    extraControlsScroll3.scrollTo(extraControlsScroll3.getWidth(), 0);
                }
                break;
            }
            // Type 5 and any unlisted code make the basic controls visible as the animation
            // starts.
            default: {
                final View basicControls = this.controls.basicControls;
                if (basicControls != null) {
                    basicControls.setVisibility(0);
                }
                break;
            }
        }
    }
}
