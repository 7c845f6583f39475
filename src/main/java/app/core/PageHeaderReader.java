/*
 * Parses Ogg page headers through peekFully: readPageHeader fills the public fields from one
 * page's fixed header and segment table, while skipToPageStart scans forward for the next capture
 * pattern. Both reuse the same scratch buffer.
 */
package app.core;

import java.io.EOFException;
import java.io.IOException;

import androidx.media3.common.util.Assertions;

public final class PageHeaderReader {

    public int headerType;
    public long granulePosition;
    public int segmentCount;
    public int headerSize;
    public int payloadSize;
    public final int[] segmentSizes = new int[255];
    public final ByteReader scratch = new ByteReader(255);

    public final boolean readPageHeader(ExtractorInput2 input, boolean throwOnEof) throws IOException {
        // Fields are cleared first so a false return leaves no values from an earlier page.
        int index = 0;
        this.headerType = 0;
        granulePosition = 0L;
        this.segmentCount = 0;
        headerSize = 0;
        this.payloadSize = 0;
        ByteReader scratch = this.scratch;
        // 27 bytes is the fixed header: 4 pattern, 1 version, 1 type, 8 granule, three 4-byte
        // words and 1 segment count.
        scratch.reset(27);
        byte[] bytes = scratch.data;
        boolean readHeader;
        try {
            readHeader = input.peekFully(bytes, 0, 27, throwOnEof);
        } catch (EOFException e) {
            if (!throwOnEof) {
                throw e;
            }
            readHeader = false;
        }
        // 1332176723 is the "OggS" capture pattern
        if (readHeader && scratch.readUnsignedInt() == 1332176723L) {
            if (scratch.readUnsignedByte() != 0) {
                if (!throwOnEof) {
                    throw ExtractorParseException.create("unsupported bit stream revision");
                }
                return false;
            }
            this.headerType = scratch.readUnsignedByte();
            granulePosition = scratch.readLittleEndianLong();
            // These three words are the stream serial number, page sequence number and checksum,
            // which this reader skips.
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            scratch.readLittleEndianUnsignedInt();
            int count = scratch.readUnsignedByte();
            this.segmentCount = count;
            // Example: a count of 3 gives a header size of 30; segment sizes 255, 255 and 10 then
            // give a payload of 520.
            headerSize = count + 27;
            scratch.reset(count);
            byte[] table = scratch.data;
            int tableSize = this.segmentCount;
            boolean readSegments;
            try {
                readSegments = input.peekFully(table, 0, tableSize, throwOnEof);
            } catch (EOFException e) {
                if (!throwOnEof) {
                    throw e;
                }
                readSegments = false;
            }
            if (!readSegments) {
                return false;
            }
            for (; index < this.segmentCount; index++) {
                int segmentSize = scratch.readUnsignedByte();
                segmentSizes[index] = segmentSize;
                this.payloadSize += segmentSize;
            }
            return true;
        }
        return false;
    }

    public final boolean skipToPageStart(ExtractorInput2 input, long target) throws IOException {
        // The peek position must equal the read position, otherwise the peeked bytes would not
        // start where the scan begins.
        Assertions.checkArgument(input.position == input.getPeekPosition());
        ByteReader scratch = this.scratch;
        scratch.reset(4);
        // With a target, scanning stops once the four-byte window would reach it; -1 means no
        // limit.
        while (target == -1L || input.position + 4L < target) {
            byte[] bytes = scratch.data;
            boolean found = false;
            try {
                found = input.peekFully(bytes, 0, 4, true);
            } catch (EOFException e) {
            }
            if (!found) {
                break;
            }
            scratch.setPosition(0);
            // 1332176723 is the "OggS" capture pattern
            if (scratch.readUnsignedInt() == 1332176723L) {
                // Resets the peek so the next read starts at the found pattern; the pattern bytes
                // are not consumed.
                input.peekBufferPosition = 0;
                return true;
            }
            input.skipFully(1);
        }
        // No pattern found: the rest up to the target, or to the end of input, is skipped one byte
        // at a time.
        while ((target == -1L || input.position < target) && input.skip(1) != -1) {
        }
        return false;
    }
}
