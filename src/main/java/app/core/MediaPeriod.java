/*
 * Contract for a loadable media period: prepare it with a callback, select tracks into sample
 * streams, then seek, discard buffered data and read discontinuities by position.
 */
package app.core;

public interface MediaPeriod extends SequenceableLoader {
    long adjustSeekPosition(long positionUs, SeekParameters seekParameters);

    void prepare(MediaPeriodCallback callback, long positionUs);

    long readDiscontinuity();

    TrackGroupArray getTrackGroups();

    void checkPrepareError();

    void discardBuffer(long positionUs, boolean toKeyframe);

    long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs);

    long seekTo(long positionUs);
}
