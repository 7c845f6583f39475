/*
 * Exposes one track of a SampleQueueOwner as a SampleStream by claiming at most one of the owner's
 * sample queues and then reading, checking readiness and skipping through it. bindSampleQueue must
 * run first and sets sampleQueueIndex to a real queue index or to a sentinel: -1 means not yet
 * bound, -2 means binding failed, and -3 means the track's group is listed as unmapped. Every
 * other method branches on that value and works on the owner's shared state: its queues,
 * queueBound flags, mediaChunks list, pending-reset state and loadingFinished flag.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import androidx.media3.common.util.Assertions;

public final class BoundSampleStream implements SampleStream {
    /**
     * Index into the owner's trackGroups and trackToQueueIndex for the track this stream serves.
     */
    public final int trackIndex;

    public final SampleQueueOwner owner;
    /**
     * Holds the bound queue index or one of the sentinels -1, -2 or -3, and starts at -1.
     */
    public int sampleQueueIndex;

    public BoundSampleStream(SampleQueueOwner game, int i) {
        this.owner = game;
        this.trackIndex = i;
        this.sampleQueueIndex = -1;
    }

    /**
     * For -2, the owner's prepare error gets a chance to surface first, and then a failure naming
     * the MIME type of the group's first format is thrown. For -1 and for a real index it calls
     * releaseBinding, and a real index also has every sample in its queue discarded. For -3 it
     * does nothing. Any throwable is rethrown unchanged through sneakyThrow.
     */
    @Override
    public final void maybeThrowError() {
        try {
            int i = this.sampleQueueIndex;
            SampleQueueOwner game = this.owner;
            if (i == -2) {
                game.maybeThrowPrepareError();
                String message = StringTemplates.concat("Unable to bind a sample queue to TrackGroup with MIME type ", game.trackGroups.get(this.trackIndex).formats[0].mimeType, ".");
                throw new StreamIOException(message, 0);
            } else if (i == -1) {
                game.releaseBinding();
            } else if (i != -3) {
                game.releaseBinding();
                game.sampleQueues[i].discardAll();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Precondition: sampleQueueIndex is still -1, so a second call fails checkState. A group with
     * no queue becomes -3 when it is in unmappedGroups and -2 otherwise. A mapped queue is claimed
     * by setting its queueBound flag; if another stream already set that flag, this one gets -2,
     * so two streams never share a queue.
     */
    public final void bindSampleQueue() {
        Assertions.checkState(this.sampleQueueIndex == -1);
        SampleQueueOwner game = this.owner;
        game.maybeThrowPrepareError();
        int i = game.trackToQueueIndex[this.trackIndex];
        if (i == -1) {
            if (game.unmappedGroups.contains(game.trackGroups.get(this.trackIndex))) {
                i = -3;
            } else {
                i = -2;
            }
        } else {
            boolean[] bound = game.queueBound;
            if (!bound[i]) {
                bound[i] = true;
            } else {
                i = -2;
            }
        }
        this.sampleQueueIndex = i;
    }

    /**
     * True only for a real queue index and false for all three sentinels.
     */
    public final boolean isBound() {
        int i = this.sampleQueueIndex;
        return (i == -1 || i == -3 || i == -2) ? false : true;
    }

    /**
     * An unmapped group reads as an end straight away: flag 4 is added to the buffer and -4 is
     * returned. Unbound streams and a pending reset return -3 with nothing read.
     */
    @Override
    public final int readData(SourcePair d, DecoderInputBuffer decoderInputBuffer, int i) {
        int i2 = this.sampleQueueIndex;
        if (i2 == -3) {
            decoderInputBuffer.addFlag(4);
            return -4;
        } else if (!isBound()) {
            return -3;
        } else {
            int i3 = this.sampleQueueIndex;
            SampleQueueOwner game = this.owner;
            if (game.isPendingReset()) {
                return -3;
            }
            ArrayList arrayList = game.mediaChunks;
            if (!arrayList.isEmpty()) {
                // Drop leading chunks until one whose track is read by a bound sample queue.
                int i4 = 0;
                search:
                while (true) {
                    // The scan stops before the last chunk, so i4 is at most size - 1 and index 0
                    // still holds a chunk for the format check below.
                    if (i4 >= arrayList.size() - 1) {
                        break;
                    }
                    int trackType = ((LoadedChunk) arrayList.get(i4)).trackType;
                    int i5 = 0;
                    while (true) {
                        TrackSampleQueue[] sampleQueueArr = game.sampleQueues;
                        if (i5 >= sampleQueueArr.length) {
                            break;
                        } else if (!game.queueBound[i5] || sampleQueueArr[i5].getTrackType() != trackType) {
                            i5++;
                        } else {
                            break search;
                        }
                    }
                    i4++;
                }
                MathUtils.sortRange(0, i4, arrayList);
                TrackFormat chunkFormat = ((LoadedChunk) arrayList.get(0)).format;
                // A change event fires only when the head chunk's format differs from the last
                // format sent downstream; that format is then recorded.
                if (!chunkFormat.equals(game.downstreamFormat)) {
                    int i6 = game.groupIndex;
                    int i7 = ((LoadedChunk) arrayList.get(0)).retryCount;
                    game.eventDispatcher.downstreamFormatChanged(i6, chunkFormat, i7, ((LoadedChunk) arrayList.get(0)).tag, ((LoadedChunk) arrayList.get(0)).timeoutMs);
                }
                game.downstreamFormat = chunkFormat;
            }
            // No samples are read, and -3 is returned, while the head chunk is not finalized.
            if (!arrayList.isEmpty() && !((LoadedChunk) arrayList.get(0)).finalized) {
                return -3;
            }
            int readSampleOrFormat = game.sampleQueues[i3].readSampleOrFormat(d, decoderInputBuffer, i, game.loadingFinished);
            // A -5 result carries a format in d. For the queue whose index equals
            // primaryTrackType, that format is merged with the format of the first chunk of the
            // same track type, or with upstreamFormat when no chunk matches.
            if (readSampleOrFormat == -5) {
                TrackFormat formatValue = d.format;
                formatValue.getClass();
                if (i3 == game.primaryTrackType) {
                    int trackType2 = ListSorter.toTrackType(game.sampleQueues[i3].getTrackType());
                    int i8 = 0;
                    while (i8 < arrayList.size() && ((LoadedChunk) arrayList.get(i8)).trackType != trackType2) {
                        i8++;
                    }
                    formatValue = formatValue.merge(i8 < arrayList.size() ? ((LoadedChunk) arrayList.get(i8)).format : game.upstreamFormat);
                }
                d.format = formatValue;
            }
            return readSampleOrFormat;
        }
    }

    /**
     * An unmapped group is always ready because a read returns its end flag at once. A bound
     * stream is ready when no reset is pending and its queue reports data for the current
     * loadingFinished state.
     */
    @Override
    public final boolean isReady() {
        if (this.sampleQueueIndex != -3) {
            if (isBound()) {
                int i = this.sampleQueueIndex;
                SampleQueueOwner game = this.owner;
                if (!game.isPendingReset() && game.sampleQueues[i].isReadyToRead(game.loadingFinished)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Skips toward time j and returns the number of samples skipped, which is 0 when the stream is
     * unbound or a reset is pending. While the newest chunk is not finalized, the skip is capped
     * at that chunk's offset for this queue: if skipTo gives 10, the offset is 25 and the read
     * index is 20, only 5 samples are skipped.
     */
    @Override
    public final int skipData(long j) {
        boolean bound = isBound();
        int i = 0;
        if (bound) {
            int i2 = this.sampleQueueIndex;
            SampleQueueOwner game = this.owner;
            if (!game.isPendingReset()) {
                TrackSampleQueue sampleQueue = game.sampleQueues[i2];
                i = sampleQueue.skipTo(j, game.loadingFinished);
                ArrayList arrayList = game.mediaChunks;
                Object last = null;
                if (arrayList instanceof Collection) {
                    if (!arrayList.isEmpty()) {
                        last = arrayList.get(arrayList.size() - 1);
                    }
                } else {
                    Iterator iterator = arrayList.iterator();
                    while (iterator.hasNext()) {
                        last = iterator.next();
                    }
                }
                LoadedChunk mediaChunk = (LoadedChunk) last;
                if (mediaChunk != null && !mediaChunk.finalized) {
                    int readIndex = sampleQueue.getReadIndex();
                    i = Math.min(i, mediaChunk.getOffsetForQueue(i2) - readIndex);
                }
                sampleQueue.advanceReadIndex(i);
            }
        }
        return i;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
