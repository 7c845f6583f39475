/*
 * No-argument callback whose index chooses one action on the stored LiveTvActivity: checking for
 * reload, repainting the cover layer, scrolling to the current channel, reporting the current
 * stream id, starting playback, or releasing the player. Case 4 returns the stream id or null;
 * every other case returns Unit.
 */
package app.core;

import androidx.media3.exoplayer.ExoPlayer;
import android.view.View;

import com.lantatix.canales.LiveTvActivity;
import com.lantatix.canales.model.LiveStream;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LiveTvAction extends Lambda implements ResultSupplier {

   public final int index;
   public final LiveTvActivity activity;

   public LiveTvAction(int index, LiveTvActivity activity) {
      super(0);
      this.index = index;
      this.activity = activity;
   }

   @Override
   public final Object invoke() {
      Long streamId = null;
      Unit unit = Unit.INSTANCE;
      LiveTvActivity self = activity;

      switch (this.index) {
         case 0:
            self.checkReload();
            break;
         case 1:
            // Throws if coverLayer was never set, with "capa" as the property name in the message.
            View capa = self.coverLayer;
            if (capa == null) {
               Intrinsics.throwUninitializedPropertyAccessException("capa");
               throw null;
            }

            capa.setBackground(self.createBackgroundDrawable());
            break;
         // Indexes 2 and 3 do the same thing.
         case 2:
            self.scrollToCurrentChannel();
            break;
         case 3:
            self.scrollToCurrentChannel();
            break;
         case 4:
            LiveStream actual = self.currentStream;
            if (actual != null) {
               streamId = actual.getStreamId();
            }

            // Returns null when no stream is current, rather than Unit.
            return streamId;
         case 5:
            self.startPlayback();
            break;
         default:
            // The default branch assumes the player is an ExoPlayer and releases it only if
            // one is set.
            ExoPlayer target = self.player;
            if (target != null) {
               ExoPlayer player = (ExoPlayer)target;
               player.release();
            }
      }

      return unit;
   }
}
