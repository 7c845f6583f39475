/*
 * Runs one of three actions on a TvKaiActivity, chosen by the action code given at construction.
 */
package app.core;

import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.kai.TvKaiActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvKaiCallback extends Lambda implements Function0 {
    public final int action;
    public final TvKaiActivity activity;

    public TvKaiCallback(TvKaiActivity tvKaiActivity, int action) {
        super(0);
        this.action = action;
        this.activity = tvKaiActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        TvKaiActivity tvKaiActivity = this.activity;
        switch (action) {
            case 0: {
                int mode = TvKaiActivity.screenMode;
                // Action 0 hides the menu and returns Unit.
                tvKaiActivity.setMenuVisible(false);
                return unit;
            }
            case 1: {
                LiveStream liveStream = tvKaiActivity.currentStream;
                Long id = liveStream != null ? Long.valueOf(liveStream.getStreamId()) : null;
                // Returns the current stream's id, or null when there is no current stream or when
                // a pending selection is set.
                return tvKaiActivity.pendingSelection == null ? id : null;
            }
            default: {
                // Any other code first removes retryRunnable from the handler and then restarts
                // the current stream with the stored options; with no current stream only the
                // removal happens.
                tvKaiActivity.handler.removeCallbacks(tvKaiActivity.retryRunnable);
                LiveStream liveStream = tvKaiActivity.currentStream;
                if (liveStream != null) {
                    tvKaiActivity.playStream(liveStream, tvKaiActivity.streamOptions);
                }
                return unit;
            }
        }
    }
}
