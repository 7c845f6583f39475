package app.core;

import android.view.View;

import com.lantatix.canales.HomeActivity;
import com.lantatix.canales.model.LiveStream;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 16: the live screen's focus timeout; FocusChangeListener posts it 700 ms after a channel
 * row takes focus, and it then tunes that row's stream unless it is already the current one.
 * Kinds 9 and 10: posted on an Apple movie card (9) or series tile frame (10) when it is built;
 * once laid out, the card is clipped to the 9-unit rounded outline of its background.
 * Kind 18: posted on a dialog's anchor view when MainActivity's dialog is dismissed; the anchor
 * takes focus back.
 */
public final class DispatchRunnable5 implements Runnable {
    public final LiveTvScreen screen;
    public final int kind;
    public final HomeActivity home;
    public final View view;
    public final DetailActivity detail;
    public final com.lantatix.canales.MainActivity main;

    public DispatchRunnable5(LiveTvScreen liveTvScreen, int i, HomeActivity homeActivity) {
        this.screen = liveTvScreen;
        this.kind = i;
        this.home = homeActivity;
        this.view = null;
        this.detail = null;
        this.main = null;
    }

    public DispatchRunnable5(View view, int i, DetailActivity detailActivity) {
        this.screen = null;
        this.kind = i;
        this.home = null;
        this.view = view;
        this.detail = detailActivity;
        this.main = null;
    }

    /** Kind 18: posted on a dialog's anchor when MainActivity's dialog closes. */
    public DispatchRunnable5(View view, int i, com.lantatix.canales.MainActivity mainActivity) {
        this.screen = null;
        this.kind = i;
        this.home = null;
        this.view = view;
        this.detail = null;
        this.main = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 9:
            case 10: {
                View card = this.view;
                Intrinsics.checkNotNullParameter(card, "$card");
                DetailActivity detailActivity = this.detail;
                Intrinsics.checkNotNullParameter(detailActivity, "this$0");
                // The radius is 9 scaled by density, the radius of the card's background.
                card.setOutlineProvider(new RoundOutlineProvider(9.0F * detailActivity.getP().density));
                card.setClipToOutline(true);
                return;
            }
            case 18: {
                // Focus goes back to the view the dialog was opened from.
                View origin = this.view;
                Intrinsics.checkNotNullParameter(origin, "$origin");
                origin.requestFocus();
                return;
            }
            default:
                break;
        }
        LiveTvScreen liveTvScreen = this.screen;
        Intrinsics.checkNotNullParameter(liveTvScreen, "this$0");
        LiveStream stream = liveTvScreen.getLastStream();
        // Nothing happens while the screen is hidden or when the focused row is already playing.
        if (!liveTvScreen.getVisible() || stream == null || stream == liveTvScreen.getCurrentStream()) {
            return;
        }
        liveTvScreen.playChannel(stream);
    }
}
