/*
 * Zero-argument function bound to a SectionHomeScreen and an index. Action 0 switches the screen's
 * nav selection: it updates selectedKey, resets selectedIndex, marks only the button at index as
 * selected, and reschedules the refresh and auto-rotate tasks on the screen's handler. Any other
 * action returns the result of getText for the index.
 */
package app.core;

import android.os.Handler;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionUpdater extends Lambda implements Function0 {
    public final int action;
    public final SectionHomeScreen screen;
    public final int index;

    public SelectionUpdater(SectionHomeScreen sectionHomeScreen, int index, int action) {
        super(0);
        this.action = action;
        this.screen = sectionHomeScreen;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        SectionHomeScreen sectionHomeScreen = this.screen;
        // Action 0 selects the nav item at index and returns Unit.INSTANCE; any other action returns the
        // text for index.
        switch (this.action) {
            case 0:
                // getOrNull turns an out-of-range index into a no-op instead of an exception.
                StyleDescriptor styleDescriptor = (StyleDescriptor) CollectionsKt.getOrNull(sectionHomeScreen.navItems, i);
                if (styleDescriptor != null) {
                    String name = styleDescriptor.name;
                    String selectedKey = sectionHomeScreen.selectedKey;
                    // Reselecting the current key returns early, so the timers keep running and
                    // selectedIndex is left unchanged.
                    if (!Intrinsics.areEqual(name, selectedKey)) {
                        sectionHomeScreen.selectedKey = name;
                        // The inner selection restarts at 0 for the newly chosen section.
                        sectionHomeScreen.selectedIndex = 0;
                        int position = 0;
                        for (Object next : sectionHomeScreen.navButtons) {
                            int nextPosition = position + 1;
                            // position can only turn negative by int overflow, which
                            // throwIndexOverflow reports.
                            if (position >= 0) {
                                boolean z = true;
                                // For example, with four buttons and index 2, button 2 is marked
                                // selected and buttons 0, 1 and 3 are cleared.
                                if (position != i) {
                                    z = false;
                                }
                                ((PosterCardView) next).setSelectedState(z);
                                position = nextPosition;
                            } else {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                        }
                        Handler handler = sectionHomeScreen.handler;
                        PlaybackRunnable playbackRunnable = sectionHomeScreen.refreshRunnable;
                        // Removing before posting keeps a single pending refresh, so quick changes
                        // push it to 120 ms after the last change; the auto-rotate task is reset
                        // to 8000 ms the same way.
                        handler.removeCallbacks(playbackRunnable);
                        handler.postDelayed(playbackRunnable, 120);
                        TaskRunnable taskRunnable = sectionHomeScreen.autoRotateTask;
                        handler.removeCallbacks(taskRunnable);
                        handler.postDelayed(taskRunnable, 8000);
                        break;
                    } else {
                        return Unit.INSTANCE;
                    }
                }
                break;
            default:
                int[] ids = SectionHomeScreen.IDS;
                // The index goes to getText with an empty format argument array.
                return sectionHomeScreen.getText(i, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
