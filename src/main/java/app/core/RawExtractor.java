/*
 * Extractor that treats a whole stream as one sample of a fixed MIME type. sniff accepts input
 * whose first int equals the signature. init creates the single track output, attaches its format
 * and sets state to 1. read then copies input into the track in chunks of up to 1024 bytes, and at
 * end of input writes metadata for one sample covering every byte read. State 1 means reading and
 * 2 means finished; before init, state is 0, so read throws.
 */
package app.core;

import java.io.IOException;
import androidx.media3.common.util.Assertions;

public final class RawExtractor implements MediaExtractor {
    public int bytesRead;
    public TrackOutput trackOutput;
    public final int headerSize;
    public ToolbarListener output;
    public final int signature;
    public int state;
    public final String tag;

    public RawExtractor(int signature, String tag, int headerSize) {
        this.signature = signature;
        this.headerSize = headerSize;
        this.tag = tag;
    }

    @Override
    public final void seek(long position, long time) {
        // A seek to 0, or any seek while still reading, restarts the byte count; any other seek
        // after finishing leaves state 2, so read keeps returning -1.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final MediaExtractor asExtractor() {
        return this;
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        int i = this.headerSize;
        int i2 = this.signature;
        // Both signature and headerSize must have been set, meaning neither is -1.
        Assertions.checkArgument((i2 == -1 || i == -1) ? false : true);
        int i3 = i;
        ByteReader parsableByteArray = new ByteReader(i3);
        ((ExtractorInput2) extractorInput).peekFully(parsableByteArray.data, 0, i3, false);
        if (parsableByteArray.readInt() == i2) {
            return true;
        }
        return false;
    }

    @Override
    public final void init(ToolbarListener extractorOutput) {
        this.output = extractorOutput;
        this.trackOutput = extractorOutput.createHolder(1024, 4);
        FormatBuilder formatBuilder = new FormatBuilder();
        formatBuilder.sampleMimeType = MimeTypes.getMimeType(this.tag);
        TextFormat.attach(formatBuilder, this.trackOutput);
        this.output.refresh();
        this.output.setOnChangeListener(new DefaultChangeListener());
        this.state = 1;
    }

    @Override
    public final int read(ExtractorInput extractorInput, TreeNode3 positionHolder) throws IOException {
        int i = this.state;
        if (i == 1) {
            TrackOutput trackOutput = this.trackOutput;
            trackOutput.getClass();
            int readSampleBytes = trackOutput.readSampleBytes(extractorInput, 1024, true);
            if (readSampleBytes == -1) {
                // End of input: emit everything read so far as one sample
                this.state = 2;
                // The sample size is the running total, so chunks of 1024, 1024 and 300 bytes give
                // one 2348-byte sample at timestamp 0.
                this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
            } else {
                this.bytesRead += readSampleBytes;
            }
            // Returns 0 while more input may follow and -1 once finished.
            return 0;
        } else if (i != 2) {
            throw new IllegalStateException();
        } else {
            return -1;
        }
    }

    @Override
    public final void release() {
    }
}
