package app.core;

import androidx.media3.common.Timeline;

public interface ResultCallback {
    /**
     * Called with the playlist source and its timeline.
     */
    void onResult(BaseMediaSource playlist, Timeline timeline);
}
