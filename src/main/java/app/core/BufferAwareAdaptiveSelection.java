package app.core;

import android.os.SystemClock;
import kotlin.jvm.internal.Intrinsics;

public final class BufferAwareAdaptiveSelection extends BaseLoadControl {
   public static final Object lock = new Object();
   /**
    * Static, so shared by all instances; read and written under lock.
    */
   public static int rebufferCount = 0;
   public static long lastRebufferTimeMs = 0L;
   public boolean playbackStarted;
   public final int minBufferSeconds;
   public BufferAwareAdaptiveSelection(int rebufferMs, int minBufferMs, int minBufferSeconds, int maxBufferMs, int backBufferMs) {
      super(new Allocator(), minBufferMs, maxBufferMs, rebufferMs, backBufferMs);
      this.minBufferSeconds = minBufferSeconds;
   }

   @Override
   public final boolean canSwitchTo(long playbackSpeed, long bitrateEstimate, float used) {
      if (!super.canSwitchTo(playbackSpeed, bitrateEstimate, used)) return false;
      int dailyCount = TvHelper.consumeDailyCount();
      if (dailyCount > 0) return true;
      // When the daily count is zero, switching is allowed only while bitrateEstimate is under
      // minBufferSeconds * 1000.
      return bitrateEstimate < minBufferSeconds * 1000L;
   }

   @Override
   public final boolean isReadyToSwitch(
           Timeline timeline,
           MediaPeriodId mediaPeriodId,
           long playbackPositionUs,
           float bufferedDurationUs,
           boolean isNextLoadPossible,
           long playbackSpeed
   ) {
      Intrinsics.checkNotNullParameter(timeline, "timeline");
      Intrinsics.checkNotNullParameter(mediaPeriodId, "mediaPeriodId");
      boolean base = super.isReadyToSwitch(timeline, mediaPeriodId, playbackPositionUs, bufferedDurationUs, isNextLoadPossible, playbackSpeed);
      // Resetting the flag here lets the next possible load count once again.
      if (!isNextLoadPossible) {
         playbackStarted = false;
         return base;
      }
      if (!playbackStarted) {
         playbackStarted = true;
         synchronized (lock) {
            int newCount = rebufferCount + 1;
            // The count is capped at 2.
            rebufferCount = newCount > 2 ? 2 : newCount;
            lastRebufferTimeMs = SystemClock.elapsedRealtime();
         }
      }

      int prevSelectedIndex = TvHelper.consumeDailyCount();
      if (prevSelectedIndex == 0) return base;
      // Example: a value of 1 requires 6000 ms, i.e. 6,000,000 us; with playbackSpeed 8,000,000
      // the limit becomes min(6,000,000, 4,000,000) = 4,000,000.
      int bufferMs = prevSelectedIndex == 1 ? 6000 : 10000;
      long requiredUs = (long) bufferMs * 1000L;

      long bufferedUs;
      // The sentinel -9223372036854775807 skips the halving and keeps the full requirement.
      if (playbackSpeed != -9223372036854775807L) {
         bufferedUs = Math.min(requiredUs, playbackSpeed / 2L);
      } else {
         bufferedUs = requiredUs;
      }

      return playbackPositionUs >= bufferedUs;
   }
}
