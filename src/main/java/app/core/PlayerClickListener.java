/*
 * Routes clicks on the player screen to a TvXciptvActivity, with action choosing what happens: 0
 * shows the panel, 1 hides it, and any other value toggles the player's resize mode.
 */
package app.core;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.lantatix.canales.temas.xciptv.TvXciptvActivity;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerClickListener implements View.OnClickListener {
    public final int action;
    public final TvXciptvActivity activity;

    public PlayerClickListener(TvXciptvActivity activity, int type) {
        this.action = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                TvXciptvActivity activity = this.activity;
                int openMarker = TvXciptvActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // The panel is shown only when it is not disabled, has content and no other panel
                // is active; otherwise the click does nothing.
                if (!activity.panelDisabled && activity.panelContent != null && activity.activePanel == null) {
                    activity.setPanelVisible(true);
                    return;
                }
                return;
            case 1:
                TvXciptvActivity activity2 = this.activity;
                int closeMarker = TvXciptvActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // Hiding has no conditions and runs on every click with action 1.
                activity2.setPanelVisible(false);
                return;
            default:
                TvXciptvActivity activity3 = this.activity;
                int resizeMarker = TvXciptvActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                // playerView must be set before this action runs; if it is still null, the click
                // throws Kotlin's UninitializedPropertyAccessException naming playerView.
                PlayerView playerView = activity3.playerView;
                if (playerView != null) {
                    // FIT switches to FILL, and any other mode, including FILL, switches back to FIT.
                    playerView.setResizeMode(playerView.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_FIT ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("playerView");
                    throw null;
                }
        }
    }
}
