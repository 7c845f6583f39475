package app.core;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

/** Utilities relating to the use of {@link LogSessionId} with {@link AudioTrack}. */
public abstract class AudioTrackLogSessions {
  public static void applyLogSessionId(
      AudioTrack audioTrack, MetricsSessionHolder playerId) {
    LogSessionId logSessionId = playerId.session.logSessionId;
    // LOG_SESSION_ID_NONE is skipped, so the track keeps its default session. LogSessionId
    // requires API 31.
    if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
      audioTrack.setLogSessionId(logSessionId);
    }
  }

}
