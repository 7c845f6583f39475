/*
 * Merges consecutive TrueHD samples into groups of up to 16 and reports each group to a
 * TrackOutput as one sample. readHeader must find a sync header before appendChunk records
 * anything; until then appended samples are dropped. flushChunk emits the group using the first
 * sample's timestamp and count, the summed sizes and the latest chunkSize.
 */
package app.core;

import com.google.common.base.Preconditions;
import java.io.IOException;

public final class TrueHdSync {
    public long chunkTimestamp;
    public int chunkSampleCount = 0;
    public int chunkDataSize = 0;
    public int lastChunkSize = 0;
    public boolean headerFound = false;
    public final byte[] headerBuffer = new byte[10];
    public int pendingSamples = 0;

    public final void flushChunk(TrackOutput trackOutput, DataBlock dataBlock) {
        if (this.pendingSamples > 0) {
            trackOutput.sampleMetadata(this.chunkTimestamp, this.chunkSampleCount, this.chunkDataSize, this.lastChunkSize, dataBlock);
            this.pendingSamples = 0;
        }
    }

    public final void appendChunk(TrackOutput trackOutput, long timestamp, int sampleCount, int size, int chunkSize, DataBlock dataBlock) {
        // Runs before the header check, so it can throw IllegalStateException even while samples
        // are being dropped.
        Preconditions.checkState(this.lastChunkSize <= size + chunkSize, "TrueHD chunk samples must be contiguous in the sample queue.");
        if (!this.headerFound) {
            return;
        }
        int previousSamples = this.pendingSamples;
        this.pendingSamples = previousSamples + 1;
        if (previousSamples == 0) {
            this.chunkTimestamp = timestamp;
            this.chunkSampleCount = sampleCount;
            this.chunkDataSize = 0;
        }
        this.chunkDataSize += size;
        this.lastChunkSize = chunkSize;
        // A group shorter than 16 is emitted only by a direct flushChunk call.
        if (this.pendingSamples >= 16) {
            flushChunk(trackOutput, dataBlock);
        }
    }

    public final void readHeader(ExtractorInput extractorInput) throws IOException {
        if (this.headerFound) {
            return;
        }
        byte[] header = this.headerBuffer;
        int syncSamples = 0;
        extractorInput.peekFully(header, 0, 10);
        // Resetting the peek position leaves the ten peeked bytes unread for the caller.
        extractorInput.resetPeekPosition();
        // TrueHD major sync word followed by the format byte
        if (header[4] == -8 && header[5] == 114 && header[6] == 111 && (header[7] & 254) == 186) {
            int shift = (header[(header[7] & 255) == 187 ? 9 : 8] >> 4) & 7;
            // E.g. a selected byte of 0x20 gives shift 2 and 160; since shift is 0..7, any match
            // yields a non-zero value and sets headerFound.
            syncSamples = 40 << shift;
        }
        if (syncSamples == 0) {
            return;
        }
        this.headerFound = true;
    }
}
