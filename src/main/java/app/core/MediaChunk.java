/*
 * Load request for one numbered media chunk, passing type 1 to AbstractLoadRequest.
 */
package app.core;

public abstract class MediaChunk extends AbstractLoadRequest {
    public final long chunkIndex;

    public MediaChunk(DataSource2 dataSource, DataSpec dataSpec, Format3 trackFormat, int trackSelectionReason, Object trackSelectionData, long startTimeUs, long endTimeUs, long chunkIndex) {
        super(dataSource, dataSpec, 1, trackFormat, trackSelectionReason, trackSelectionData, startTimeUs, endTimeUs);
        this.chunkIndex = chunkIndex;
    }

    public long getNextChunkIndex() {
        long j = this.chunkIndex;
        // An index of -1 stays -1; otherwise index 5 gives 6.
        if (j != -1) {
            return 1 + j;
        }
        return -1;
    }

    public abstract boolean isLoadCompleted();
}
