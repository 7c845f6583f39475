/*
 * Accessibility support for a NestedScrollView. Events and node info describe it as a plain
 * ScrollView together with its scroll state. Scroll actions move it by one page, meaning the
 * visible height minus vertical padding. Every method casts the view to NestedScrollView, so the
 * delegate must be attached only to one.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollAccessibilityDelegate extends AccessibilityDelegateCompat {

  @Override
  public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(view, event);
    NestedScrollView scrollView = (NestedScrollView) view;
    event.setClassName(ScrollView.class.getName());
    // Scrollable only when there is content beyond the viewport, that is, a scroll range above 0.
    boolean isUiStateScrollView = scrollView.getScrollRange() > 0;
    event.setScrollable(isUiStateScrollView);
    event.setScrollX(scrollView.getScrollX());
    event.setScrollY(scrollView.getScrollY());
    event.setMaxScrollX(scrollView.getScrollX());
    event.setMaxScrollY(scrollView.getScrollRange());
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      View view, ActionLabelResolver actionLabelResolver) {
    delegate.onInitializeAccessibilityNodeInfo(view, actionLabelResolver.info);
    NestedScrollView nestedScrollView = (NestedScrollView) view;
    actionLabelResolver.info.setClassName("android.widget.ScrollView");
    // A disabled view, or one with nothing to scroll, gets no scroll actions.
    if (nestedScrollView.isEnabled()) {
      int scrollRange = nestedScrollView.getScrollRange();
      if (scrollRange > 0) {
        actionLabelResolver.info.setScrollable(true);
        // Backward and up are offered only away from the top, forward and down only before the
        // end; at scrollY 0 with range 500 only the forward pair is added.
        if (nestedScrollView.getScrollY() > 0) {
          actionLabelResolver.info.addAction(
              (AccessibilityNodeInfo.AccessibilityAction)
                  AccessibilityActionCompat.SCROLL_BACKWARD.platformAction);
          actionLabelResolver.info.addAction(
              (AccessibilityNodeInfo.AccessibilityAction)
                  AccessibilityActionCompat.SCROLL_UP.platformAction);
        }
        if (nestedScrollView.getScrollY() < scrollRange) {
          actionLabelResolver.info.addAction(
              (AccessibilityNodeInfo.AccessibilityAction)
                  AccessibilityActionCompat.SCROLL_FORWARD.platformAction);
          actionLabelResolver.info.addAction(
              (AccessibilityNodeInfo.AccessibilityAction)
                  AccessibilityActionCompat.SCROLL_DOWN.platformAction);
        }
      }
    }
  }

  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
    // Base handling runs first, and only actions it declines fall through.
    if (super.performAccessibilityAction(view, action, arguments)) {
      return true;
    }
    NestedScrollView nestedScrollView = (NestedScrollView) view;
    if (!nestedScrollView.isEnabled()) {
      return false;
    }
    int height = nestedScrollView.getHeight();
    Rect rect = new Rect();
    // Uses the visible on-screen height when the view has no transform and is at least partly
    // visible; otherwise the full layout height.
    if (nestedScrollView.getMatrix().isIdentity()
        && nestedScrollView.getGlobalVisibleRect(rect)) {
      height = rect.height();
    }
    // Action 4096 and the scroll-down id take the forward path below, and 8192 and the scroll-up
    // id take the backward path; any other action returns false.
    if (action != 4096) {
      if (action != 8192
          && action != android.R.id.accessibilityActionScrollUp) {
        if (action != android.R.id.accessibilityActionScrollDown) return false;
      } else {
        // Example: height 1000 with padding 50 top and bottom gives a page of 900, so from scrollY
        // 300 the target is max(300 - 900, 0) = 0.
        int height2 =
            (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
        int max = Math.max(nestedScrollView.getScrollY() - height2, 0);
        // Already at the target, so the action is reported as not performed.
        if (max == nestedScrollView.getScrollY()) return false;
        // Passes v the x and y deltas to the target, with x pulled back to 0.
        nestedScrollView.v(
            0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
        return true;
      }
    }
    int height3 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
    // Example: a page of 900 from scrollY 300 with range 2000 targets min(1200, 2000) = 1200; near
    // the end, the range caps the target.
    int min = Math.min(nestedScrollView.getScrollY() + height3, nestedScrollView.getScrollRange());
    if (min == nestedScrollView.getScrollY()) return false;
    nestedScrollView.v(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
    return true;
  }
}
