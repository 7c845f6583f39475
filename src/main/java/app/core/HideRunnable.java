/*
 * Runnable bound to a SeasonOverlayLayout whose action is picked by kind. Kind 0 asks
 * SeasonOverlayManager to refresh the banner for the overlay's activity, and any other kind hides
 * the overlay.
 */
package app.core;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class HideRunnable implements Runnable {
    public final int kind;
    public final SeasonOverlayLayout target;

    public HideRunnable(SeasonOverlayLayout target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SeasonOverlayLayout seasonOverlayLayout = this.target;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seasonOverlayLayout, "this$0");
                SeasonOverlayManager seasonOverlayManager = SeasonOverlayManager.INSTANCE;
                SeasonOverlayManager.refreshBanner(seasonOverlayLayout.activity);
                return;
            default:
                Intrinsics.checkNotNullParameter(seasonOverlayLayout, "this$0");
                // The flag is read when the task runs, not when it is posted, so clearing pending
                // beforehand turns the hide into a no-op. INVISIBLE keeps the overlay's layout
                // space.
                if (seasonOverlayLayout.pending) {
                    seasonOverlayLayout.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
        }
    }
}
