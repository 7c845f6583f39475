/*
 * Extractor for a stream of frames that each begin with a two-byte sync word; it feeds raw chunks
 * to an Ac3Ac4Reader. init connects the reader to the output and declares the stream unseekable.
 * sniff checks the format by skipping leading tags and finding four consecutive frames. read then
 * copies up to 2786 bytes per call into headerBuffer and passes them to the reader. seek clears
 * the seeked flag and restarts the reader, so the next read zeroes the reader's timeUs before it
 * consumes data.
 */
package app.core;

import java.io.IOException;

public final class Mp3Extractor implements MediaExtractor {
    /**
     * Parser state shared by init, seek and read for the extractor's whole life.
     */
    public final Ac3Ac4Reader sessionState = new Ac3Ac4Reader();
    public final ByteReader headerBuffer = new ByteReader(2786);
    /**
     * False after construction or seek; read sets it once the reader's timestamp has been reset.
     */
    public boolean seeked;

    @Override
    public final void release() {}

    @Override
    public final void seek(long j, long j2) {
        this.seeked = false;
        this.sessionState.start();
    }

    @Override
    public final MediaExtractor getExtractor() {
        return this;
    }

    @Override
    public final void init(ToolbarListener extractorOutput) {
        this.sessionState.onData(extractorOutput, new IdGenerator(0, 1));
        extractorOutput.refresh();
        extractorOutput.I(new UnseekableSeekMap(-9223372036854775807L));
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        // Holds a 10-byte tag header in the first loop and a 6-byte frame header in the second.
        ByteReader parsableByteArray = new ByteReader(10);
        int i = 0;
        // Skip any leading "ID3" tags
        while (true) {
            ((ExtractorInput2) extractorInput).s(parsableByteArray.a, 0, 10, false);
            parsableByteArray.H(0);
            if (parsableByteArray.y() != 4801587) {
                break;
            }
            parsableByteArray.I(3);
            int u = parsableByteArray.u();
            // i sums each tag's stated size plus its 10-byte header; e.g. one tag of 1000 bytes
            // gives i = 1010, the offset where frame scanning starts.
            i += u + 10;
            ((ExtractorInput2) extractorInput).b(u, false);
        }
        ((ExtractorInput2) extractorInput).t = 0;
        ((ExtractorInput2) extractorInput).b(i, false);
        // i2 is the candidate frame start and i3 counts the consecutive frames found from it.
        int i2 = i;
        int i3 = 0;
        while (true) {
            ((ExtractorInput2) extractorInput).s(parsableByteArray.a, 0, 6, false);
            parsableByteArray.H(0);
            // Look for the 0x0B77 sync word
            if (parsableByteArray.B() != 2935) {
                ((ExtractorInput2) extractorInput).t = 0;
                i2++;
                // Each miss moves the candidate start one byte further and resets the frame count;
                // after 8192 bytes past the tags without a match the input is rejected.
                if (i2 - i >= 8192) {
                    return false;
                }
                ((ExtractorInput2) extractorInput).b(i2, false);
                i3 = 0;
            } else {
                i3++;
                if (i3 >= 4) {
                    return true;
                }
                byte[] bArr = parsableByteArray.a;
                // Frame size in bytes, or -1 if the header is too short
                int frameSize;
                if (bArr.length < 6) {
                    frameSize = -1;
                } else if ((bArr[5] & 0xf8) >> 3 > 10) {
                    // The size counts two-byte units from 11 bits across bytes 2 and 3; e.g. bytes
                    // 0x01 and 0xFF give (511 + 1) * 2 = 1024 bytes.
                    frameSize = (((bArr[2] & 7) << 8 | bArr[3] & 0xff) + 1) * 2;
                } else {
                    // Otherwise YR.w derives the size from the two-bit and six-bit codes in byte
                    // 4.
                    byte sizeCode = bArr[4];
                    frameSize = YR.w((sizeCode & 0xc0) >> 6, sizeCode & 0x3f);
                }
                if (frameSize == -1) {
                    return false;
                }
                // Six header bytes have already been read, so only the rest of the frame is
                // skipped to reach the next sync word.
                frameSize -= 6;
                ((ExtractorInput2) extractorInput).b(frameSize, false);
            }
        }
    }

    @Override
    public final int read(ExtractorInput extractorInput, TreeNode3 positionHolder) throws IOException {
        ByteReader parsableByteArray = this.headerBuffer;
        // Reads whatever is available, up to 2786 bytes; -1 means end of input and is passed back
        // to the caller.
        int B = ((ExtractorInput2) extractorInput).B(parsableByteArray.a, 0, 2786);
        if (B == -1) {
            return -1;
        }
        parsableByteArray.H(0);
        parsableByteArray.G(B);
        // On the first read after construction or seek, the reader's timeUs is reset to zero once.
        if (!this.seeked) {
            this.sessionState.timeUs = 0;
            this.seeked = true;
        }
        this.sessionState.handleEvent(parsableByteArray);
        return 0;
    }
}
