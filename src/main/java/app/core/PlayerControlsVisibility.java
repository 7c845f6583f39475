/*
 * Drives the show and hide animations of a media player's control overlay. The constructor looks
 * up the control views in the host layout, builds 250 ms animator sets that slide the progress and
 * bottom bars while fading the time bar, and creates the delayed hide tasks. visibilityState
 * records the overlay's stage. setState applies it to the host's visibility and notifies listeners
 * on change, and scheduleHide and toggleVisibility pick the next animation or hide task from it.
 * All delayed tasks run on the host view's queue, and scheduleHide clears all four pending hide
 * tasks before posting one.
 */
package app.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.media3.ui.PlayerView;

import com.ziontv.tv.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Fj0;
import app.core.Gj0;
import app.core.cj0;
import app.core.dj0;

public final class PlayerControlsVisibility {
    public final dj0 host;
    public final ControlsUpdateTask startTask;
    public final ControlsUpdateTask hideTask;
    public final ControlsUpdateTask pausedHideTask;
    public final ControlsUpdateTask idleHideTask;
    public final ControlsUpdateTask hideRunnable;
    public final LayoutChangeListener2 layoutListener;
    /**
     * When false, toggleVisibility goes straight to state 0 and scheduleHide posts hideRunnable
     * instead of pausedHideTask or idleHideTask.
     */
    public boolean autoHideEnabled;
    /**
     * When set, setViewShown makes persistent controls INVISIBLE rather than VISIBLE, though they
     * are still recorded as shown.
     */
    public boolean hidePersistent;
    public boolean hideRequested;
    /**
     * State 2 hides the host view (see setState). In state 1 scheduleHide uses a fixed 2000 ms
     * delay, in state 3 it posts nothing and toggleVisibility only sets hideRequested, and in
     * state 4 toggleVisibility does nothing.
     */
    public int visibilityState;
    public final ViewGroup minimalControls;
    public final ViewGroup bottomBar;
    public final ViewGroup centerControls;
    public final ViewGroup timeView;
    public final View progressView;
    public final View controlsBackground;
    public final ViewGroup basicControls;
    public final ViewGroup extraControls;
    public final ViewGroup extraControlsScroll;
    public final View overflowShow;
    /**
     * Views marked shown by setViewShown; isVisibleView checks this list rather than each view's
     * own visibility.
     */
    public final ArrayList visibleViews;
    public final AnimatorSet hideSet;
    public final AnimatorSet collapseSet;
    public final AnimatorSet hideFullSet;
    public final AnimatorSet showSet;
    public final AnimatorSet showFullSet;
    public final ValueAnimator fadeInAnimator;
    public final ValueAnimator fadeOutAnimator;

    public PlayerControlsVisibility(dj0 playerView) {
        host = playerView;
        autoHideEnabled = true;
        visibilityState = 0;
        visibleViews = new ArrayList();
        controlsBackground = playerView.findViewById(R.id.exo_controls_background);
        centerControls = (ViewGroup) playerView.findViewById(R.id.exo_center_controls);
        minimalControls = (ViewGroup) playerView.findViewById(R.id.exo_minimal_controls);
        bottomBar = (ViewGroup) playerView.findViewById(R.id.exo_bottom_bar);
        timeView = (ViewGroup) playerView.findViewById(R.id.exo_time);
        progressView = playerView.findViewById(R.id.exo_progress);
        basicControls = (ViewGroup) playerView.findViewById(R.id.exo_basic_controls);
        extraControls = (ViewGroup) playerView.findViewById(R.id.exo_extra_controls);
        extraControlsScroll = (ViewGroup) playerView.findViewById(R.id.exo_extra_controls_scroll_view);
        overflowShow = playerView.findViewById(R.id.exo_overflow_show);
        final View hide = playerView.findViewById(R.id.exo_overflow_hide);
        // Both overflow buttons get a click handler of the same kind, and only when both exist.
        if (overflowShow != null && hide != null) {
            overflowShow.setOnClickListener(new ClickDispatcher4(this, 26));
            hide.setOnClickListener(new ClickDispatcher4(this, 26));
        }
        // This fade-out animator is added to both hideSet and hideFullSet, and the fade-in one
        // below to both showSet and showFullSet.
        ValueAnimator createTimeBarAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        createTimeBarAlphaAnimator.setInterpolator(new LinearInterpolator());
        createTimeBarAlphaAnimator.addUpdateListener(new AnimationListener(this, 3));
        createTimeBarAlphaAnimator.addListener(new ControlsAnimatorListener(this, 0));
        ValueAnimator createTimeBarAlphaAnimator2 = ValueAnimator.ofFloat(0.0f, 1.0f);
        createTimeBarAlphaAnimator2.setInterpolator(new LinearInterpolator());
        createTimeBarAlphaAnimator2.addUpdateListener(new AnimationListener(this, 0));
        createTimeBarAlphaAnimator2.addListener(new ControlsAnimatorListener(this, 1));
        Resources resources = playerView.getResources();
        // The partial slide distance is the bottom bar height minus the progress bar height, and
        // full moves use the whole bottom bar height. With a 60 px bar and a 10 px progress bar,
        // partial moves are 50 px and full ones 60 px.
        float timeBarMinimumHeight = resources.getDimension(R.dimen.exo_styled_bottom_bar_height) - resources.getDimension(R.dimen.exo_styled_progress_bar_height);
        float f = timeBarMinimumHeight;
        float contentHeight = resources.getDimension(R.dimen.exo_styled_bottom_bar_height);
        AnimatorSet animatorSet = new AnimatorSet();
        hideSet = animatorSet;
        animatorSet.setDuration(250);
        hideSet.addListener(new RowAnimationListener(this, playerView, 0));
        animatorSet.play(createTimeBarAlphaAnimator).with(translationYAnimator(this.progressView, 0.0f, timeBarMinimumHeight)).with(translationYAnimator(this.bottomBar, 0.0f, f));
        AnimatorSet animatorSet2 = new AnimatorSet();
        collapseSet = animatorSet2;
        animatorSet2.setDuration(250);
        collapseSet.addListener(new RowAnimationListener(this, playerView, 1));
        float f2 = contentHeight;
        // collapseSet carries both bars from the partial offset to the full one, with no alpha
        // change.
        animatorSet2.play(translationYAnimator(this.progressView, f, f2)).with(translationYAnimator(this.bottomBar, f, f2));
        AnimatorSet animatorSet3 = new AnimatorSet();
        hideFullSet = animatorSet3;
        animatorSet3.setDuration(250);
        hideFullSet.addListener(new RowAnimationListener(this, playerView, 2));
        animatorSet3.play(createTimeBarAlphaAnimator).with(translationYAnimator(this.progressView, 0.0f, f2)).with(translationYAnimator(this.bottomBar, 0.0f, f2));
        AnimatorSet animatorSet4 = new AnimatorSet();
        showSet = animatorSet4;
        animatorSet4.setDuration(250);
        showSet.addListener(new ControlsAnimatorListener(this, 2));
        // The two show sets undo the partial and full hides, returning both bars to translationY
        // 0.
        animatorSet4.play(createTimeBarAlphaAnimator2).with(translationYAnimator(this.progressView, f, 0.0f)).with(translationYAnimator(this.bottomBar, f, 0.0f));
        AnimatorSet animatorSet5 = new AnimatorSet();
        showFullSet = animatorSet5;
        animatorSet5.setDuration(250);
        showFullSet.addListener(new ControlsAnimatorListener(this, 3));
        animatorSet5.play(createTimeBarAlphaAnimator2).with(translationYAnimator(this.progressView, f2, 0.0f)).with(translationYAnimator(this.bottomBar, f2, 0.0f));
        ValueAnimator fadeInAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        fadeInAnimator.setDuration(250);
        fadeInAnimator.addUpdateListener(new AnimationListener(this, 1));
        fadeInAnimator.addListener(new ControlsAnimatorListener(this, 4));
        this.fadeInAnimator = fadeInAnimator;
        ValueAnimator fadeOutAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        fadeOutAnimator.setDuration(250);
        fadeOutAnimator.addUpdateListener(new AnimationListener(this, 2));
        fadeOutAnimator.addListener(new ControlsAnimatorListener(this, 5));
        this.fadeOutAnimator = fadeOutAnimator;
        // Each task's kind number selects its action; hideRunnable, hideTask, pausedHideTask and
        // idleHideTask are the four that cancelHides removes.
        startTask = new ControlsUpdateTask(this, 0);
        hideTask = new ControlsUpdateTask(this, 3);
        pausedHideTask = new ControlsUpdateTask(this, 4);
        idleHideTask = new ControlsUpdateTask(this, 5);
        hideRunnable = new ControlsUpdateTask(this, 6);
        layoutListener = new LayoutChangeListener2(this, 4);
    }

    /**
     * Width plus left and right margins when the layout params carry margins, or 0 for a null
     * view; width 100 with margins 8 and 8 gives 116.
     */
    public static int getViewWidth(View view) {
        if (view == null) {
            return 0;
        }
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            width += marginParams.leftMargin + marginParams.rightMargin;
        }
        return width;
    }

    public static ObjectAnimator translationYAnimator(View target, float from, float to) {
        return ObjectAnimator.ofFloat(target, "translationY", new float[]{from, to});
    }

    /**
     * True for the bottom bar and the previous, next, rewind and fast-forward buttons, including
     * the with-amount variants.
     */
    public static boolean isPersistentControl(View view) {
        int id = view.getId();
        return id == R.id.exo_bottom_bar || id == R.id.exo_prev || id == R.id.exo_next || id == R.id.exo_rew || id == R.id.exo_rew_with_amount || id == R.id.exo_ffwd || id == R.id.exo_ffwd_with_amount;
    }

    /**
     * At f = 0 the extra controls scroll view is pushed right by its own width while the time and
     * basic controls are opaque. At f = 1 the scroll view sits at 0 and the others are
     * transparent. At 0.5, a 200 px scroll view is shifted 100 px.
     */
    public final void applyFade(float f) {
        View scrollView = this.extraControlsScroll;
        if (scrollView != null) {
            scrollView.setTranslationX((int) ((1.0f - f) * scrollView.getWidth()));
        }
        View view = this.timeView;
        if (view != null) {
            view.setAlpha(1.0f - f);
        }
        View view2 = this.basicControls;
        if (view2 != null) {
            view2.setAlpha(1.0f - f);
        }
    }


    public final boolean isVisibleView(View view) {
        return view != null && this.visibleViews.contains(view);
    }

    public final void postDelayedSafe(Runnable runnable, long delayMs) {
        // A negative delay is dropped rather than posted.
        if (delayMs >= 0) {
            host.postDelayed(runnable, delayMs);
        }
    }

    public final void cancelHides() {
        dj0 handler = this.host;
        handler.removeCallbacks(this.hideRunnable);
        handler.removeCallbacks(this.hideTask);
        handler.removeCallbacks(this.idleHideTask);
        handler.removeCallbacks(this.pausedHideTask);
    }

    public final void scheduleHide() {
        // In state 3 nothing is cancelled or posted.
        if (visibilityState != 3) {
            cancelHides();
            int timeout = host.getShowTimeoutMs();
            // A timeout of 0 or less only cancels pending hides and leaves the controls up.
            if (timeout > 0) {
                if (!autoHideEnabled) {
                    postDelayedSafe(hideRunnable, (long) timeout);
                } else if (visibilityState == 1) {
                    // State 1 ignores the host timeout and uses a fixed 2000 ms.
                    postDelayedSafe(pausedHideTask, 2000);
                } else {
                    postDelayedSafe(idleHideTask, (long) timeout);
                }
            }
        }
    }


    public final void setViewShown(View view, boolean shown) {
        if (view != null) {
            if (!shown) {
                // 8 is GONE, 4 is INVISIBLE and 0 is VISIBLE.
                view.setVisibility(8);
                visibleViews.remove(view);
                return;
            }
            if (!hidePersistent || !isPersistentControl(view)) {
                view.setVisibility(0);
            } else {
                view.setVisibility(4);
            }
            // The list does not skip duplicates, so each show adds another entry and each hide
            // removes only one.
            visibleViews.add(view);
        }
    }

    public final void setState(int state) {
        int oldState = this.visibilityState;
        this.visibilityState = state;
        dj0 handler = this.host;
        // Only entering or leaving state 2 changes the host view's visibility; other transitions
        // leave it alone.
        if (state == 2) {
            handler.setVisibility(8);
        } else if (oldState == 2) {
            handler.setVisibility(0);
        }
        // Listeners run only on a real change. Each listener's player view runs l(), then its
        // control view, if present, receives the host's current visibility.
        if (oldState != state) {
            for (cj0 listener : (CopyOnWriteArrayList<cj0>) handler.r) {
                int visibility = handler.getVisibility();
                Fj0 listener2 = (Fj0) listener;
                PlayerView playerView = listener2.q;
                playerView.l();
                Gj0 playerControlView = playerView.C;
                if (playerControlView != null) {
                    playerControlView.f(visibility);
                }
            }
        }
    }

    public final void toggleVisibility() {
        // With auto-hide off, a toggle always shows the controls in state 0 and restarts the hide
        // timer.
        if (!autoHideEnabled) {
            setState(0);
            scheduleHide();
            return;
        }
        int i = visibilityState;
        // States 1 and 2 start the matching show animation; state 0 goes straight to rescheduling
        // the hide.
        if (i == 1) {
            showSet.start();
        } else if (i == 2) {
            showFullSet.start();
        } else if (i == 3) {
            hideRequested = true;
        } else if (i == 4) {
            return;
        }
        scheduleHide();
    }
}
