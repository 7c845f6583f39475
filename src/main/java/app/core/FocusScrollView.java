/*
 * A horizontal scroller that handles focus scrolling itself. Its built-in scroll-on-focus is
 * switched off by returning a zero delta. requestChildFocus instead scrolls the focused view into
 * view with the given margin, and waits for a layout pass if that view has not been laid out yet.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.HorizontalScrollView;

import kotlin.jvm.internal.Intrinsics;

public final class FocusScrollView extends HorizontalScrollView {
    public final int scrollMargin;

    public FocusScrollView(Context context, int i) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.scrollMargin = i;
        setHorizontalScrollBarEnabled(false);
        setFillViewport(false);
        // With clipping off, children may draw past the scroller's edges and padding.
        setClipChildren(false);
        setClipToPadding(false);
        // Mode 2 is View.OVER_SCROLL_NEVER.
        setOverScrollMode(2);
    }

    @Override
    public final void requestChildFocus(View view, View view2) {
        super.requestChildFocus(view, view2);
        if (view2 == null) {
            return;
        }
        if (view2.isLaidOut()) {
            RecyclerFactory.scrollIntoView(this, view2, this.scrollMargin);
        } else {
            // A view that has not been laid out has no position yet, so the scroll waits for its
            // layout change.
            view2.addOnLayoutChangeListener(new LayoutChangeHandler(this, 0));
        }
    }

    @Override
    public final int computeScrollDeltaToGetChildRectOnScreen(Rect rect) {
        return 0;
    }
}
