/*
 * Load control that adds two gates on top of the default Media3 policy. Loading stops at a fixed
 * buffer cap unless TvHelper reports a positive count. During a rebuffer, a non-zero count can
 * hold playback until a larger buffer is reached.
 */
package app.core;

import android.os.SystemClock;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

public final class BufferAwareAdaptiveSelection extends DefaultLoadControl {
   /**
    * Guards the static rebuffer count and time, which all instances share.
    */
   public static final Object lock = new Object();
   public static int rebufferCount = 0;
   public static long lastRebufferTimeMs = 0L;
   public boolean playbackStarted;
   public final int minBufferSeconds;
   public BufferAwareAdaptiveSelection(int rebufferMs, int minBufferMs, int minBufferSeconds, int maxBufferMs, int backBufferMs) {
      // The arguments reach the base in a different order: min, max, rebuffer and back-buffer
      // durations; the allocator uses 65536-byte segments.
      super(new DefaultAllocator(true, 65536), minBufferMs, maxBufferMs, rebufferMs, backBufferMs, -1, false, 0, false);
      this.minBufferSeconds = minBufferSeconds;
   }

   @Override
   public final boolean shouldContinueLoading(LoadControl.Parameters parameters) {
      long bitrateEstimate = parameters.bufferedDurationUs;
      if (!super.shouldContinueLoading(parameters)) return false;
      int dailyCount = TvHelper.consumeDailyCount();
      // A positive count keeps loading whenever the base allows it. Otherwise loading stops once
      // bufferedDurationUs reaches minBufferSeconds * 1000, for example 30000 for 30.
      if (dailyCount > 0) return true;
      return bitrateEstimate < minBufferSeconds * 1000L;
   }

   @Override
   public final boolean shouldStartPlayback(LoadControl.Parameters parameters) {
      long playbackPositionUs = parameters.bufferedDurationUs;
      boolean isNextLoadPossible = parameters.rebuffering;
      long playbackSpeed = parameters.targetLiveOffsetUs;
      boolean base = super.shouldStartPlayback(parameters);
      if (!isNextLoadPossible) {
         playbackStarted = false;
         return base;
      }
      // Counted once per rebuffer episode and capped at 2; the flag resets on the next call that
      // arrives while not rebuffering.
      if (!playbackStarted) {
         playbackStarted = true;
         synchronized (lock) {
            int newCount = rebufferCount + 1;
            rebufferCount = newCount > 2 ? 2 : newCount;
            lastRebufferTimeMs = SystemClock.elapsedRealtime();
         }
      }

      int prevSelectedIndex = TvHelper.consumeDailyCount();
      if (prevSelectedIndex == 0) return base;
      // A count of 1 needs 6000 ms; any other non-zero count needs 10000 ms.
      int bufferMs = prevSelectedIndex == 1 ? 6000 : 10000;
      long requiredUs = (long) bufferMs * 1000L;

      long bufferedUs;
      // Example: with a live offset of 8,000,000 us and count 1, the threshold is min(6,000,000,
      // 4,000,000) = 4,000,000 us.
      if (playbackSpeed != -9223372036854775807L) {
         bufferedUs = Math.min(requiredUs, playbackSpeed / 2L);
      } else {
         bufferedUs = requiredUs;
      }

      return playbackPositionUs >= bufferedUs;
   }
}
