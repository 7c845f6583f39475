/*
 * Zero-argument actions on a TvRuedaActivity, one per action value; each branch returns Unit
 * except 4, which returns a stream id or null.
 */
package app.core;

import android.content.Intent;

import com.lantatix.canales.AjustesActivity;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.rueda.TvRuedaActivity;
import kotlin.Unit;

public final class TvRuedaActions extends kotlin.jvm.internal.Lambda implements ResultSupplier {

    public final TvRuedaActivity activity;

    public final int action;

    public TvRuedaActions(TvRuedaActivity tvRuedaActivity, int i) {
        super(0);
        this.action = i;
        this.activity = tvRuedaActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.action) {
            case 0:
                // lockedAdded is cleared before loadChannels(false) runs, so the reload starts
                // with that flag false.
                this.activity.lockedAdded = false;
                this.activity.loadChannels(false);
                return unit;
            case 1:
                AppUiUtils.finishAffinityCompat(this.activity);
                return unit;
            case 2:
                Intent intent = new Intent(this.activity, AjustesActivity.class);
                // The launch goes through resultLauncher so the activity receives the settings
                // screen's result.
                this.activity.resultLauncher.launch(intent);
                return unit;
            case 3:
                TvHelper.toggleVpn(this.activity);
                return unit;
            case 4:
                LiveStream currentStream = this.activity.currentStream;
                // The id is null when no stream is current, and a set blockReason also yields
                // null, so callers get an id only for an unblocked current stream.
                Long valueOf = currentStream != null ? Long.valueOf(currentStream.getStreamId()) : null;
                if (this.activity.blockReason == null) {
                    return valueOf;
                }
                return null;
            default:
                // Removing a pending retryTask first stops an earlier scheduled retry from running
                // again after playback is restarted here.
                this.activity.handler.removeCallbacks(this.activity.retryTask);
                LiveStream stream = this.activity.currentStream;
                if (stream != null) {
                    this.activity.playStream(stream, this.activity.useAlternateUrl);
                }
                return unit;
        }
    }
}
