/*
 * Declares the operations of a track selection, with no implementation here: mapping between
 * selection indices, track-group indices and formats, enable and disable hooks, playing-state and
 * speed notifications, per-index exclusion checked against a time, and an update step fed with
 * position, buffered and available durations, the chunk queue and chunk iterators.
 */
package app.core;

import java.util.List;

public interface TrackChoice {
    int indexOf(TrackFormat format);

    void onPlayingChanged(boolean playing);

    TrackFormat getFormat(int index);

    void activate();

    int getIndexInTrackGroup(int index);

    int queueSizeAt(long positionUs, List queue);

    boolean exclude(long durationMs, int index);

    void deactivate();

    int getSelectedIndex();

    TrackGroupInfo getTrackGroup();

    TrackFormat getSelectedFormat();

    boolean shouldCancelLoad(long positionUs, LoadingChunk chunk, List queue);

    int length();

    int getSelectionReason();

    int getSelectedTrackIndex();

    void onSpeedChanged(float speed);

    Object getSelectionData();

    void reset();

    boolean isExcluded(long nowMs, int index);

    void updateSelection(long positionUs, long bufferedDurationUs, long availableDurationUs, List queue, ChunkIterator[] iterators);

    void refresh();

    int indexOfTrack(int trackIndex);
}
