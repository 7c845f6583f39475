/*
 * Zero-argument callback bound to a TvE2 screen whose action code picks one of three jobs:
 * reporting the current stream's id, retrying playback of the current stream, or stopping the
 * player.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import com.lantatix.canales.model.LiveStream;
import com.lantatix.canales.temas.elite2.TvE2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class TvE2Callback extends Lambda implements ResultSupplier {
   // Selects which of the merged callbacks runs.
   public final int action;
   public final TvE2 screen;

   public TvE2Callback(TvE2 screen, int i) {
      super(0);
      this.action = i;
      this.screen = screen;
   }

   @Override
   public final Object invoke() {
      switch(this.action) {
      case 0: {
         LiveStream stream = this.screen.currentStream;
         // Returns null when no stream is selected, otherwise the id boxed as a Long.
         return stream != null ? Long.valueOf(stream.getStreamId()) : null;
      }
      case 1: {
         TvE2 screen = this.screen;
         // Cancels any pending reconnect before replaying, so the queued reconnect does not run on
         // top of this one.
         screen.handler.removeCallbacks(screen.reconnectRunnable);
         LiveStream stream = screen.currentStream;
         if (stream != null) {
            screen.playStream(stream, screen.retryScheduled);
         }

         return Unit.INSTANCE;
      }
      // Any action other than 0 or 1 stops the player if one exists.
      default: {
         ExoPlayer player = this.screen.player;
         if (player != null) {
            player.stop();
         }

         return Unit.INSTANCE;
      }
      }
   }
}
