/*
 * Keeps at most one ExoPlayer parked in static state together with a token, so a later caller can
 * take it back instead of building a new one. takePlayer empties the slot whenever a player is
 * parked and cancels the pending releaseTask on the main-thread handler. It returns the player
 * only when the token matches and the player is usable, and releases it otherwise. createPlayer
 * builds a fresh player from the application context, with an HTTP data source, custom load
 * control and network wake mode.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

public abstract class PlayerHolder {
    public static final PeriodicTask releaseTask = new PeriodicTask(5);
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static ExoPlayer player;
    public static long playerToken = -1L;

    public static ExoPlayer takePlayer(long token) {
        ExoPlayer current = player;
        if (current == null) {
            return null;
        }
        handler.removeCallbacks(releaseTask);
        // Reused only for the same token, with no player error and a state other than STATE_IDLE.
        boolean reusable = token > 0L && playerToken == token
                && current.getPlayerError() == null && current.getPlaybackState() != Player.STATE_IDLE;
        // The slot is cleared before the result is used, so a player is handed out or released at
        // most once.
        player = null;
        playerToken = -1L;
        if (reusable) {
            return current;
        }
        current.release();
        return null;
    }

    public static ExoPlayer createPlayer(Context context) {
        Context applicationContext = context.getApplicationContext();
        DefaultHttpDataSource.Factory appInfo = new DefaultHttpDataSource.Factory();
        appInfo.setAllowCrossProtocolRedirects(true);
        appInfo.setUserAgent("StreamBox");
        DefaultRenderersFactory renderers = new DefaultRenderersFactory(applicationContext);
        renderers.setExtensionRendererMode(2);
        ExoPlayer.Builder builder = new ExoPlayer.Builder(applicationContext, renderers);
        builder.setMediaSourceFactory(new DefaultMediaSourceFactory(appInfo));
        builder.setLoadControl(new BufferAwareAdaptiveSelection(1500, 5000, 15000, 30000, 3000));
        builder.setWakeMode(2);
        // The true flag lets the player handle audio focus itself.
        builder.setAudioAttributes(new AudioAttributes.Builder().setContentType(3).build(), true);
        return builder.build();
    }
}
