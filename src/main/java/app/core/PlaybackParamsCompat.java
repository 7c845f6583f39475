/*
 * Applies audio fallback mode 2 to the given PlaybackParams and returns what that call returns.
 */
package app.core;

import android.media.PlaybackParams;

public abstract class PlaybackParamsCompat {
   public static PlaybackParams withAudioFallback(PlaybackParams params) {
      return params.setAudioFallbackMode(2);
   }
}
