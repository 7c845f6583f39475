/*
 * Reads an AAC stream framed as ADTS, optionally preceded by ID3 tags. sniff checks for a run of
 * frame headers, init creates the output tracks, and read feeds the input to AdtsFrameReader in
 * chunks of up to 2048 bytes. Depending on the flags bits, read may first peek through up to 1000
 * frame headers to estimate an average frame size for a bitrate-based seek map. Otherwise it sends
 * an unseekable map. scratch and scratchBits share one byte array, so bit reads see the bytes just
 * peeked into scratch.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;
import androidx.media3.common.util.Assertions;

public final class AdtsExtractor implements MediaExtractor {
    public final AdtsFrameReader adtsReader;
    public final ByteReader buffer;
    public int averageFrameSize;
    /**
     * Total size of the leading ID3 tags, recorded on the first skip and kept afterwards.
     */
    public long id3TagSize;
    public final int flags;
    public boolean seekMapSent;
    public final BitReader scratchBits;
    public final ByteReader scratch;
    public long startTimeUs;
    /**
     * Cleared by seek. The next chunk then sets the reader's timeUs to startTimeUs before
     * consuming.
     */
    public boolean timestampSet;
    public ToolbarListener output;
    /**
     * Also set when the scan meets a malformed frame, so the scan is never retried.
     */
    public boolean durationScanned;

    public AdtsExtractor() {
        this.flags = 0;
        this.adtsReader = new AdtsFrameReader(null, 0, true);
        this.buffer = new ByteReader(2048);
        this.averageFrameSize = -1;
        this.id3TagSize = -1;
        // Ten bytes fit an ID3 header, the largest peek this class makes.
        this.scratch = new ByteReader(10);
        this.scratchBits = new BitReader(this.scratch.data, this.scratch.data.length);
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.timestampSet = false;
        this.adtsReader.seek();
        this.startTimeUs = timeUs;
    }

    /**
     * Peeks over consecutive ID3 tags and returns their total size, moving only the peek position.
     * Each tag costs its synchsafe size plus the 10-byte header, so one tag of size 1000 gives
     * 1010.
     */
    public final int skipId3Tag(ExtractorInput2 input) throws IOException {
        int totalSkipped = 0;
        while (true) {
            input.peekFully(this.scratch.data, 0, 10, false);
            this.scratch.setPosition(0);
            // 4801587 is 0x494433, the "ID3" tag header
            if (this.scratch.readUnsignedInt24() != 4801587) {
                break;
            }
            // Skips the version and flag bytes so that the size field comes next.
            this.scratch.skipBytes(3);
            int sizeBytes = this.scratch.readSynchSafeInt();
            totalSkipped += sizeBytes + 10;
            input.advancePeekPosition(sizeBytes, false);
        }
        // The last header check peeked past the tags, so the peek is reset and advanced by exactly
        // the total.
        input.peekPosition = 0;
        input.advancePeekPosition(totalSkipped, false);
        if (this.id3TagSize == -1) {
            this.id3TagSize = totalSkipped;
        }
        return totalSkipped;
    }

    @Override
    public final MediaExtractor getUnderlyingExtractor() {
        return this;
    }

    @Override
    public final boolean sniff(CE input) throws IOException {
        ExtractorInput2 extractorInput = (ExtractorInput2) input;
        int initialOffset = skipId3Tag(extractorInput);
        int currentOffset = initialOffset;
        int validFrames = 0;
        int consecutiveFrames = 0;
        do {
            extractorInput.peekFully(this.scratch.data, 0, 2, false);
            this.scratch.setPosition(0);
            // ADTS sync word
            if ((this.scratch.readUnsignedShort() & 65526) == 65520) {
                ++validFrames;
                if (validFrames >= 4 && consecutiveFrames > 188) {
                    return true;
                }
                extractorInput.peekFully(this.scratch.data, 0, 4, false);
                this.scratchBits.setPosition(14);
                // The length includes the header. The 6 bytes already peeked are subtracted, so a
                // 371-byte frame advances 365.
                int frameLength = this.scratchBits.readBits(13);
                if (frameLength > 6) {
                    extractorInput.advancePeekPosition(frameLength - 6, false);
                    consecutiveFrames += frameLength;
                    continue;
                }
            }
            ++currentOffset;
            consecutiveFrames = 0;
            validFrames = 0;
            extractorInput.peekPosition = 0;
            extractorInput.advancePeekPosition(currentOffset, false);
        } while (currentOffset - initialOffset < 8192);
        return false;
    }

    @Override
    public final void init(ToolbarListener output) {
        this.output = output;
        IdGenerator trackIdGenerator = new IdGenerator(0, 1);
        this.adtsReader.createTracks(output, trackIdGenerator);
        output.refresh();
    }

    @Override
    public final int read(CE input, TreeNode3 positionHolder) throws IOException {
        int lastReadPosition;
        boolean endOfStream;
        long inputLength;
        // init must run first, or this state check fails.
        Assertions.checkStateNotNull(this.output);
        inputLength = ((ExtractorInput2) input).length;
        // Scanning needs flag value 2, or flag value 1 together with a known input length.
        boolean canScan = (this.flags & 2) != 0 || ((this.flags & 1) != 0 && inputLength != -1);
        ExtractorInput2 extractorInput = (ExtractorInput2) input;
        if (canScan && !this.durationScanned) {
            this.averageFrameSize = -1;
            extractorInput.peekPosition = 0;
            if (extractorInput.position == 0L) {
                skipId3Tag(extractorInput);
            }
            int frameCount = 0;
            long averageFrameSizeSum = 0;
            try {
                int frameSize;
                do {
                    if (!extractorInput.peekFully(this.scratch.data, 0, 2, true)) {
                        break;
                    }
                    this.scratch.setPosition(0);
                    // A missing sync word clears the count, so no average is taken from a broken
                    // run.
                    if ((this.scratch.readUnsignedShort() & 65526) != 65520) {
                        frameCount = 0;
                        break;
                    }
                    if (!extractorInput.peekFully(this.scratch.data, 0, 4, true)) {
                        break;
                    }
                    this.scratchBits.setPosition(14);
                    frameSize = this.scratchBits.readBits(13);
                    if (frameSize <= 6) {
                        this.durationScanned = true;
                        throw ExtractorParseException.createMalformed(null, "Malformed ADTS stream");
                    }
                    averageFrameSizeSum += frameSize;
                    if (++frameCount == 1000) {
                        break;
                    }
                } while (extractorInput.advancePeekPosition(frameSize - 6, true));
            }
            catch (EOFException ignored) {
                // The end of the input was reached while scanning frames.
            }
            extractorInput.peekPosition = 0;
            if (frameCount > 0) {
                // Integer mean. For example, 1000 frames totalling 400,500 bytes give 400.
                this.averageFrameSize = (int)(averageFrameSizeSum / frameCount);
            } else {
                this.averageFrameSize = -1;
            }
            this.durationScanned = true;
        }
        lastReadPosition = extractorInput.read(this.buffer.data, 0, 2048);
        endOfStream = lastReadPosition == -1;
        if (!this.seekMapSent) {
            boolean hasSeekApproximation = (this.flags & 1) != 0 && this.averageFrameSize > 0;
            // The map is sent at once when no estimate is possible, once the reader knows its
            // sample duration, or at end of input. Otherwise it waits for later chunks.
            if (!hasSeekApproximation || this.adtsReader.sampleDurationUs != -9223372036854775807L || endOfStream) {
                long approximateDurationUs;
                if (!hasSeekApproximation || (approximateDurationUs = this.adtsReader.sampleDurationUs) == -9223372036854775807L) {
                    this.output.setOnChangeListener(new UnseekableSeekMap(-9223372036854775807L));
                } else {
                    // Converts bytes per frame and microseconds per frame into bits per second.
                    // For example, 400 bytes over 23,219 µs gives 8,000,000 × 400 / 23,219 ≈
                    // 137,818.
                    this.output.setOnChangeListener(new BitrateSeekMap(inputLength, this.id3TagSize, (int)(8000000L * (long)this.averageFrameSize / approximateDurationUs), this.averageFrameSize, (this.flags & 2) != 0));
                }
                this.seekMapSent = true;
            }
        }
        if (endOfStream) {
            return -1;
        }
        this.buffer.setPosition(0);
        this.buffer.setLimit(lastReadPosition);
        if (!this.timestampSet) {
            this.adtsReader.timeUs = this.startTimeUs;
            this.timestampSet = true;
        }
        this.adtsReader.consume(this.buffer);
        // 0 asks for another call, while -1 above signals end of input.
        return 0;
    }

    @Override
    public final void release() {
    }
}
