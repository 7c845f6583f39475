/*
 * Exposes one embedded track of a SampleMetadataQueue as a SampleStream backed by its own
 * SampleQueue. Reads and skips do nothing while the parent has a pending reset. They also stop at
 * the first sample of the parent's canceled chunk for this track. A read that gets past these
 * checks, or a skip of at least one sample, reports the track's format downstream once.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

public final class SampleQueueStream
implements SampleStream {
    public final int track;
    public final SampleMetadataQueue sampleQueue;
    public final SampleMetadataQueue otherQueue;
    public final SampleQueue sampleStream;
    /**
     * Set after the first format notification, so later reads and skips do not report the format
     * again.
     */
    public boolean isEnded;

    public SampleQueueStream(SampleMetadataQueue sampleMetadataQueue, SampleMetadataQueue sampleMetadataQueue2, SampleQueue sampleQueue, int track) {
        this.sampleQueue = sampleMetadataQueue;
        this.otherQueue = sampleMetadataQueue2;
        this.sampleStream = sampleQueue;
        this.track = track;
    }

    public final void clearFlag() {
        // Precondition: the track must still be marked selected; clearing a track that is not
        // selected fails the state check.
        Assertions.checkState(this.sampleQueue.embeddedTracksSelected[this.track]);
        this.sampleQueue.embeddedTracksSelected[this.track] = false;
    }

    public final void notifyFormatRead() {
        SampleMetadataQueue sampleMetadataQueue;
        if (!this.isEnded) {
            sampleMetadataQueue = this.sampleQueue;
            sampleMetadataQueue.eventDispatcher.downstreamFormatChanged(sampleMetadataQueue.embeddedTrackTypes[this.track], sampleMetadataQueue.embeddedTrackFormats[this.track], 0, null, sampleMetadataQueue.lastSeekPositionUs);
            this.isEnded = true;
        }
    }

    @Override
    public final boolean isReady() {
        SampleMetadataQueue sampleMetadataQueue = this.sampleQueue;
        return !sampleMetadataQueue.isPendingReset() && this.sampleStream.isReady(sampleMetadataQueue.loadingFinished);
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(SourcePair sourcePair, DecoderInputBuffer decoderInputBuffer, int flags) {
        if (this.sampleQueue.isPendingReset()) {
            return -3;
        }
        TrackMetadata trackMetadata = this.sampleQueue.canceledMediaChunk;
        if (trackMetadata != null) {
            // Samples from the canceled chunk onward are not read: if its first index for track +
            // 1 is 10 and the read index has reached 10, -3 is returned.
            if (trackMetadata.getFirstSampleIndex(this.track + 1) <= this.sampleStream.getReadIndex()) {
                return -3;
            }
        }
        this.notifyFormatRead();
        return this.sampleStream.read(sourcePair, decoderInputBuffer, flags, this.sampleQueue.loadingFinished);
    }

    @Override
    public final int skipData(long positionUs) {
        SampleMetadataQueue sampleMetadataQueue = this.sampleQueue;
        if (sampleMetadataQueue.isPendingReset()) {
            return 0;
        }
        SampleQueue sampleQueue = this.sampleStream;
        int skipCount = sampleQueue.getSkipCount(positionUs, sampleMetadataQueue.loadingFinished);
        TrackMetadata trackMetadata = sampleMetadataQueue.canceledMediaChunk;
        if (trackMetadata != null) {
            // Caps the skip before the canceled chunk: a skipCount of 8, first index 10 and read
            // index 5 give a skip of 5.
            skipCount = Math.min(skipCount, trackMetadata.getFirstSampleIndex(this.track + 1) - sampleQueue.getReadIndex());
        }
        sampleQueue.skip(skipCount);
        if (skipCount > 0) {
            this.notifyFormatRead();
        }
        return skipCount;
    }
}
