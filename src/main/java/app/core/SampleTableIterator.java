/*
 * Steps through chunks of a sample table. Each advance reads the next chunk offset as a 64-bit or
 * unsigned 32-bit value. When the chunk index reaches the next first chunk from the stsc box, it
 * reads a new samples-per-chunk length into length. Callers must call advance before reading
 * offset or length and stop when it returns false.
 */
package app.core;

import androidx.media3.extractor.ExtractorUtil;

public final class SampleTableIterator {
    public int length;
    public long offset;
    public int nextFirstChunk;
    public final ByteReader stscBox;
    public final ByteReader offsetBox;
    public final boolean useLongOffsets;
    public final int numberOfSamples;
    public int remainingSamplesPerChunkChanges;
    public int chunkIndex;

    public SampleTableIterator(ByteReader stscAtom, ByteReader stszStco, boolean useLongOffsets) throws ExtractorParseException {
        this.stscBox = stscAtom;
        this.offsetBox = stszStco;
        this.useLongOffsets = useLongOffsets;
        // Skips 12 header bytes before the entry count; the stsc box below skips the same amount.
        stszStco.skipFully(12);
        this.numberOfSamples = stszStco.readInt();
        stscAtom.skipFully(12);
        this.remainingSamplesPerChunkChanges = stscAtom.readInt();
        // The first entry's first chunk must be 1, or an ExtractorParseException is thrown.
        ExtractorUtil.checkContainerInput("first_chunk must be 1", stscAtom.readInt() == 1);
        // Starts at -1 so the first advance gives chunk 0; nextFirstChunk starts at 0, so that
        // call reads the first stsc entry.
        this.chunkIndex = -1;
    }

    public final boolean advance() {
        int index = this.chunkIndex + 1;
        this.chunkIndex = index;
        if (index == this.numberOfSamples) {
            return false;
        }
        this.offset = this.useLongOffsets ? this.offsetBox.readLong() : this.offsetBox.readUnsignedInt();
        if (this.chunkIndex == this.nextFirstChunk) {
            this.length = this.stscBox.readInt();
            this.stscBox.skip(4);
            int remaining = this.remainingSamplesPerChunkChanges - 1;
            this.remainingSamplesPerChunkChanges = remaining;
            // First-chunk values are 1-based, hence the minus 1. With entries (1,4) and (3,2),
            // chunk 0 sets length 4 and next chunk 2, then chunk 2 sets length 2 and next -1,
            // which no index matches.
            this.nextFirstChunk = remaining > 0 ? this.stscBox.readInt() - 1 : -1;
        }
        return true;
    }
}
