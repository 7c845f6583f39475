/*
 * No-argument callbacks for the TvRy player screen. Kind 0 finishes the activity, kind 1 reports
 * the current stream id, kind 2 retries playback, and any other kind releases the player.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.ryzen.TvRy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TvRyCallback extends Lambda implements Function0 {
    public final int kind;
    public final TvRy activity;

    public TvRyCallback(TvRy tvRy, int i) {
        super(0);
        this.kind = i;
        this.activity = tvRy;
    }

    @Override
    public final Object invoke() {
        // Unit is the result for every kind except 1, which returns the stream id or null.
        Object result = Unit.INSTANCE;
        TvRy tvRy = this.activity;
        switch (this.kind) {
            case 0:
                tvRy.finish();
                break;
            case 1:
                LiveStream liveStream = tvRy.currentStream;
                if (liveStream != null) {
                    result = Long.valueOf(liveStream.getStreamId());
                } else {
                    result = null;
                }
                break;
            case 2:
                // The pending retryRunnable is removed from the handler first, so a queued retry
                // does not also start playback. With no current stream, only the removal happens.
                tvRy.handler.removeCallbacks(tvRy.retryRunnable);
                LiveStream liveStream2 = tvRy.currentStream;
                if (liveStream2 != null) {
                    tvRy.startPlayback(liveStream2, tvRy.retried);
                    break;
                }
                break;
            default:
                // The player is released only if one exists, and the field is not cleared here.
                ExoPlayer exoPlayerWrapper = tvRy.player;
                if (exoPlayerWrapper != null) {
                    exoPlayerWrapper.release();
                    break;
                }
                break;
        }
        return result;
    }
}
