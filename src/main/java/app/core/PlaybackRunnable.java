/*
 * Runs one of five SectionHomeScreen actions, chosen by the kind given at construction, so that
 * several actions can be posted as Runnables without a separate class for each. Kind 0 moves focus
 * to the first navigation item only while the screen state is "ini" and the tab is "tv". Kind 1
 * plays the stored live stream if there is one. Kind 2 rebuilds the content. Kind 3 starts
 * background jobs. Any other kind rebuilds only while the screen is active.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackRunnable implements Runnable {
    public final int kind;
    public final SectionHomeScreen screen;

    public PlaybackRunnable(SectionHomeScreen reproductorActivity, int kind) {
        this.kind = kind;
        this.screen = reproductorActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SectionHomeScreen reproductorActivity = this.screen;
                Intrinsics.checkNotNullParameter(reproductorActivity, "this$0");
                // Both conditions are checked when the runnable runs, not when it is posted, so a
                // state or tab change in between cancels the focus move.
                if (Intrinsics.areEqual(reproductorActivity.screenState, "ini") && Intrinsics.areEqual(reproductorActivity.activeTab, "tv")) {
                    reproductorActivity.focusFirstNav();
                    return;
                }
                return;
            case 1:
                SectionHomeScreen reproductorActivity2 = this.screen;
                Intrinsics.checkNotNullParameter(reproductorActivity2, "this$0");
                // With no stream set, the call does nothing.
                LiveStream liveStream = reproductorActivity2.liveStream;
                if (liveStream != null) {
                    reproductorActivity2.playStream(liveStream);
                    return;
                }
                return;
            case 2:
                SectionHomeScreen reproductorActivity3 = this.screen;
                Intrinsics.checkNotNullParameter(reproductorActivity3, "this$0");
                reproductorActivity3.rebuildContent();
                return;
            case 3:
                SectionHomeScreen reproductorActivity4 = this.screen;
                Intrinsics.checkNotNullParameter(reproductorActivity4, "this$0");
                reproductorActivity4.startBackgroundJobs();
                return;
            default:
                SectionHomeScreen reproductorActivity5 = this.screen;
                Intrinsics.checkNotNullParameter(reproductorActivity5, "this$0");
                // The active check lets a delayed rebuild be skipped once the screen is no longer
                // active.
                if (reproductorActivity5.active) {
                    reproductorActivity5.rebuildContent();
                    return;
                }
                return;
        }
    }
}
