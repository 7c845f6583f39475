package app.core;

/*
 * Code that R8 merged into ScrollListener, kept here and left out of the build: kind 2 is
 * androidx.recyclerview's FastScroller scroll listener (updateScrollPosition; FastScroller is internal
 * to recyclerview, which attaches it itself). Only FastScroller.java, a left-out copy, constructed it.
 * Kind 3 (an app branch, parked): reposts LivePlayerActivity.scrollTask (a HomeScrollTask) 400 ms
 * after the list stops scrolling; neither member nor type exists anywhere (the tree's
 * LivePlayerActivity lists its channels in ScrollViews) and nothing constructs kind 3.
 */
final class ScrollListenerLibraryParts {
    // from ScrollListener.java, lines 100-137 of the file before this move
    public void onScrolled(RecyclerView rv, int dy) {
        switch (this.type) {
            case 2:
                int computeHorizontalScrollOffset = rv.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = rv.computeVerticalScrollOffset();
                FastScroller fastScroller = (FastScroller) this.target;
                int computeVerticalScrollRange = fastScroller.recyclerView.computeVerticalScrollRange();
                int i = fastScroller.viewHeight;
                // A bar shows only when the content is longer than the view and the view is at
                // least scrollbarMinimumRange.
                fastScroller.verticalVisible = computeVerticalScrollRange - i > 0 && i >= fastScroller.scrollbarMinimumRange;
                int computeHorizontalScrollRange = fastScroller.recyclerView.computeHorizontalScrollRange();
                int i2 = fastScroller.viewWidth;
                fastScroller.horizontalVisible = computeHorizontalScrollRange - i2 > 0 && i2 >= fastScroller.scrollbarMinimumRange;
                boolean z = fastScroller.verticalVisible;
                if (z || fastScroller.horizontalVisible) {
                    if (z) {
                        // Example: height 1000, range 4000, offset 1000 gives thumbY
                        // (500+1000)*1000/4000 = 375 and thumbHeight min(1000, 1000000/4000) =
                        // 250. Visibility guarantees range > 0 here.
                        fastScroller.thumbY = (int) (((((float) i) / 2.0f) + ((float) computeVerticalScrollOffset)) * ((float) i) / computeVerticalScrollRange);
                        fastScroller.thumbHeight = Math.min(i, (i * i) / computeVerticalScrollRange);
                    }
                    if (fastScroller.horizontalVisible) {
                        fastScroller.thumbX = (int) (((((float) i2) / 2.0f) + ((float) computeHorizontalScrollOffset)) * ((float) i2) / computeHorizontalScrollRange);
                        fastScroller.thumbWidth = Math.min(i2, (i2 * i2) / computeHorizontalScrollRange);
                    }
                    int scrollerState = fastScroller.state;
                    // Only states 0 and 1 move to 1; other states are left as they are.
                    if (scrollerState == 0 || scrollerState == 1) {
                        fastScroller.setState(1);
                        return;
                    }
                    return;
                } else if (fastScroller.state != 0) {
                    fastScroller.setState(0);
                    return;
                } else {
                    return;
                }
        }
    }
    // from ScrollListener.java, lines 33-45 (onScrollStateChanged) of the file before this move
    public void onScrollStateChanged(RecyclerView rv, int state) {
        switch (this.type) {
            case 3:
                Intrinsics.checkNotNullParameter(rv, "rv");
                // State 0 is RecyclerView.SCROLL_STATE_IDLE. Remove-then-post makes the task run
                // once, 400 ms after scrolling stops.
                if (state == 0) {
                    LivePlayerActivity livePlayerActivity = (LivePlayerActivity) this.target;
                    Handler handler = livePlayerActivity.handler;
                    HomeScrollTask scrollTask = livePlayerActivity.scrollTask;
                    handler.removeCallbacks(scrollTask);
                    handler.postDelayed(scrollTask, 400);
                    return;
                }
                return;
        }
    }
}
