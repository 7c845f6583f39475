package app.core;

public interface ResultCallback {
    /**
     * Called with the playlist source and its timeline.
     */
    void onResult(BaseMediaSource playlist, Timeline timeline);
}
