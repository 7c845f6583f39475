/*
 * Callback that receives a BaseMediaSource together with a Timeline through onResult.
 */
package app.core;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.BaseMediaSource;

public interface ResultCallback {
    void onResult(BaseMediaSource playlist, Timeline timeline);
}
