/*
 * Groups one audio track's format, chunk table and output sink with a mutable pending counter; the
 * sync helper exists only for the "audio/true-hd" MIME type.
 */
package app.core;

public final class AudioTrackBundle {
    public final TrackFormat trackFormat;
    public final TrueHdSync trueHdSync;
    public final ChunkTable chunkTable;
    public int pending;
    public final TrackSink sink;

    public AudioTrackBundle(TrackFormat trackFormat, ChunkTable chunkTable, TrackSink trackSink) {
        this.trackFormat = trackFormat;
        this.chunkTable = chunkTable;
        this.sink = trackSink;
        // Any other MIME type, null included, leaves trueHdSync null, so readers of it must check
        // for null.
        this.trueHdSync = "audio/true-hd".equals(trackFormat.format.mimeType) ? new TrueHdSync() : null;
    }
}
