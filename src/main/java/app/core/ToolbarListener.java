/*
 * Receives a seek index, per-track writers and an end-of-tracks signal.
 */
package app.core;

public interface ToolbarListener {

    MultiCallback PLACEHOLDER = new MultiCallback(22);

    void setSeekIndex(SeekIndex seekIndex);

    TrackWriter track(int trackId, int trackType);

    void endTracks();
}
