/*
 * Runs one of several control-bar actions on a PlayerControlsVisibility, chosen by the id given at
 * construction, so one Runnable class can be posted for toggling, layout, animations and state
 * changes. Ids 3 to 5 start the show, hide or auto-hide animators, and id 5 also schedules
 * hideRunnable. Id 1 syncs the minimal controls, progress view and animated views to the visible
 * flag. Id 2 moves buttons between the basic and extra rows to fit the host width.
 */
package app.core;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.ziontv.tv.R;

import java.util.ArrayList;

public final class ControlsUpdateTask implements Runnable {
    /**
     * Picks the action in run(); any value no case matches, including negatives, calls
     * setState(2).
     */
    public final int id;
    public final PlayerControlsVisibility target;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                this.target.toggleVisibility();
                return;
            case 1:
                PlayerControlsVisibility playerControlsVisibility = this.target;
                View view2 = playerControlsVisibility.minimalControls;
                if (view2 != null) {
                    // VISIBLE (0) while the visible flag is set, INVISIBLE (4) otherwise, so the
                    // view keeps its layout space.
                    view2.setVisibility(playerControlsVisibility.visible ? 0 : 4);
                }
                View view3 = playerControlsVisibility.progressView;
                if (view3 != null) {
                    // When hidden, the progress view gets the exo_styled_progress_margin_bottom
                    // dimension as bottom margin; when visible it sits at margin 0.
                    int dimensionPixelSize = playerControlsVisibility.host.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = playerControlsVisibility.visible ? 0 : dimensionPixelSize;
                        view3.setLayoutParams(layoutParams);
                    }
                    // Only a media3 DefaultTimeBar is reset; any running animator is cancelled
                    // first so it cannot overwrite the values written next, then the bar is
                    // invalidated.
                    if (view3 instanceof DefaultTimeBar) {
                        DefaultTimeBar defaultTimeBar = (DefaultTimeBar) view3;
                        boolean z = playerControlsVisibility.visible;
                        Rect rect = defaultTimeBar.b;
                        if (z) {
                            ValueAnimator valueAnimator = defaultTimeBar.S;
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            defaultTimeBar.U = true;
                            defaultTimeBar.T = 0.0f;
                            defaultTimeBar.invalidate(rect);
                        } else {
                            // With the flag unset, state 1 writes 0.0, state 3 leaves the bar
                            // untouched, and every other state writes 1.0.
                            int i = playerControlsVisibility.state;
                            if (i == 1) {
                                ValueAnimator valueAnimator2 = defaultTimeBar.S;
                                if (valueAnimator2.isStarted()) {
                                    valueAnimator2.cancel();
                                }
                                defaultTimeBar.U = false;
                                defaultTimeBar.T = 0.0f;
                                defaultTimeBar.invalidate(rect);
                            } else if (i != 3) {
                                ValueAnimator valueAnimator3 = defaultTimeBar.S;
                                if (valueAnimator3.isStarted()) {
                                    valueAnimator3.cancel();
                                }
                                defaultTimeBar.U = false;
                                defaultTimeBar.T = 1.0f;
                                defaultTimeBar.invalidate(rect);
                            }
                        }
                    }
                }
                for (View view4 : (ArrayList<View>) playerControlsVisibility.animatedViews) {
                    // Persistent controls become INVISIBLE while the flag is set; all other
                    // animated views, and all of them when unset, become VISIBLE.
                    view4.setVisibility((playerControlsVisibility.visible && PlayerControlsVisibility.isPersistentControl(view4)) ? 4 : 0);
                }
                return;
            case 2:
                PlayerControlsVisibility playerControlsVisibility2 = this.target;
                ViewGroup viewGroup = playerControlsVisibility2.basicControls;
                if (viewGroup == null) {
                    return;
                }
                ViewGroup viewGroup2 = playerControlsVisibility2.extraControls;
                if (viewGroup2 == null) {
                    return;
                }
                View view5 = playerControlsVisibility2.host;
                // Available width is the host width minus its left and right padding.
                int i3 = view5.getWidth() - view5.getPaddingLeft() - view5.getPaddingRight();
                // Move all extra controls but the last one back to the front of the basic row
                while (viewGroup2.getChildCount() > 1) {
                    // Taking the second-to-last child each pass and inserting it at index 0 keeps
                    // order: extra [A,B,C,X] leaves only X and makes basic start [A,B,C,...].
                    int i2 = viewGroup2.getChildCount() - 2;
                    View movedChild = viewGroup2.getChildAt(i2);
                    viewGroup2.removeViewAt(i2);
                    viewGroup.addView(movedChild, 0);
                }
                View view6 = playerControlsVisibility2.overflowShow;
                if (view6 != null) {
                    // GONE (8), so the overflow button takes no width in the first measurement.
                    view6.setVisibility(8);
                }
                int viewWidth = PlayerControlsVisibility.getViewWidth(playerControlsVisibility2.timeView);
                // The basic row's last child is left out of the width sum and is never moved.
                int childCount = viewGroup.getChildCount() - 1;
                for (int i4 = 0; i4 < childCount; i4++) {
                    viewWidth += PlayerControlsVisibility.getViewWidth(viewGroup.getChildAt(i4));
                }
                // Example: available 120, time 30 and children 40,40,40 give 150; showing a
                // 20-wide overflow makes 170, removing 40 gives 130, removing another gives 90, so
                // two children move.
                if (viewWidth > i3) {
                    if (view6 != null) {
                        view6.setVisibility(0);
                        viewWidth += PlayerControlsVisibility.getViewWidth(view6);
                    }
                    ArrayList arrayList = new ArrayList();
                    for (int i6 = 0; i6 < childCount; i6++) {
                        View childAt = viewGroup.getChildAt(i6);
                        viewWidth -= PlayerControlsVisibility.getViewWidth(childAt);
                        arrayList.add(childAt);
                        if (viewWidth <= i3) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        viewGroup.removeViews(0, arrayList.size());
                        for (int i7 = 0; i7 < arrayList.size(); i7++) {
                            // Each moved child goes in just before the extra row's last child,
                            // keeping their order.
                            viewGroup2.addView((View) arrayList.get(i7), viewGroup2.getChildCount() - 1);
                        }
                    }
                    return;
                }
                View view7 = playerControlsVisibility2.extraControlsScroll;
                // When everything fits and the extra-controls scroll view is VISIBLE, the pending
                // hide is cancelled and scrollAnimator started, unless it is already running.
                if (view7 != null && view7.getVisibility() == 0) {
                    ValueAnimator valueAnimator4 = playerControlsVisibility2.scrollAnimator;
                    if (!valueAnimator4.isStarted()) {
                        playerControlsVisibility2.cancelableHide.cancel();
                        valueAnimator4.start();
                    }
                }
                return;
            case 3:
                this.target.showAnimator.start();
                return;
            case 4:
                this.target.hideAnimator.start();
                return;
            case 5:
                PlayerControlsVisibility playerControlsVisibility3 = this.target;
                playerControlsVisibility3.autoHideAnimator.start();
                // Hides again by posting hideRunnable 2000 ms after the auto-hide animator starts.
                playerControlsVisibility3.postDelayedSafe(playerControlsVisibility3.hideRunnable, 2000L);
                return;
            default:
                this.target.setState(2);
                return;
        }
    }

    public ControlsUpdateTask(PlayerControlsVisibility playerControlsVisibility, int i) {
        this.id = i;
        this.target = playerControlsVisibility;
    }
}
