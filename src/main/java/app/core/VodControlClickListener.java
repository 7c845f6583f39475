/*
 * Handles clicks on VOD player controls. The action code fixed at construction chooses what
 * happens: 0 plays the next episode, 1 skips the intro, and any other value opens the options
 * menu. Each case calls the activity directly from the click callback, on the UI thread.
 */
package app.core;

import android.view.View;

import com.lantatix.canales.VodPlayerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VodControlClickListener implements View.OnClickListener {
    public final int action;
    public final VodPlayerActivity activity;

    public VodControlClickListener(VodPlayerActivity vodPlayerActivity, int action) {
        this.action = action;
        this.activity = vodPlayerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VodPlayerActivity vodPlayerActivity = this.activity;
        switch (this.action) {
            case 0: {
                VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
                Intrinsics.checkNotNullParameter(vodPlayerActivity, "this$0");
                // The activity decides which episode comes next.
                vodPlayerActivity.playNextEpisode();
                return;
            }
            case 1: {
                VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
                Intrinsics.checkNotNullParameter(vodPlayerActivity, "this$0");
                vodPlayerActivity.skipIntro();
                return;
            }
            // Every code other than 0 and 1, negatives included, falls through to the options
            // menu, so a new control needs its own case added before this default.
            default: {
                VodPlayerActivity.Companion companion = VodPlayerActivity.Companion;
                Intrinsics.checkNotNullParameter(vodPlayerActivity, "this$0");
                vodPlayerActivity.showOptionsMenu();
                return;
            }
        }
    }
}
