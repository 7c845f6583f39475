/*
 * Sniffs an image container and delegates seek, init and read to a RawExtractor whose MIME type
 * follows the constructor type. Sniffing reads 4-byte words through the shared ByteReader buffer
 * and compares them with fixed constants. Type 0 runs the brand check; any other type runs the
 * RIFF check. release does nothing for any type.
 */
package app.core;

import java.io.IOException;

public final class ImageFormatExtractor implements MediaExtractor {

    public final int type;
    public final ByteReader buffer;
    public final RawExtractor trackOutput;

    public ImageFormatExtractor(int type) {
        this.type = type;
        // Only type 1 gets the WebP output; every other value, 0 included, gets the HEIF output.
        switch (type) {
            case 1:
                this.buffer = new ByteReader(4);
                this.trackOutput = new RawExtractor(-1, "image/webp", -1);
                return;

            default:
                this.buffer = new ByteReader(4);
                this.trackOutput = new RawExtractor(-1, "image/heif", -1);
        }
    }

    private final void clearBuffer() {}

    private final void clearState() {}

    @Override
    public final void seek(long j, long j2) {
        // Both branches forward the same call, so the seek behaviour is identical for every type.
        switch (this.type) {
            case 0:
                this.trackOutput.seek(j, j2);
                return;
            default:
                this.trackOutput.seek(j, j2);
                return;
        }
    }

    @Override
    public final MediaExtractor asExtractor() {
        switch (this.type) {
            case 0:
                return this;
            default:
                return this;
        }
    }

    @Override
    public final boolean sniff(ExtractorSource extractorInput) throws IOException {
        switch (this.type) {
            case 0: {
                // Cabecera "ftyp" seguida de la marca "heic".
                PeekableInput input = (PeekableInput) extractorInput;
                boolean matches = false;
                // Skips the first 4-byte word, the box size, before comparing the box type.
                input.skipFully(4, false);
                ByteReader reader = this.buffer;
                // The reader is reset before each 4-byte read so readInt decodes exactly the bytes
                // just copied in.
                reader.reset(4);
                input.readFully(reader.data, 0, 4, false);
                if (reader.readInt() == 1718909296) {
                    reader.reset(4);
                    input.readFully(reader.data, 0, 4, false);
                    // The brand word is only read once the box type has matched.
                    if (reader.readInt() == 1751476579) {
                        matches = true;
                    }
                }
                return matches;
            }
            default: {
                // Cabecera "RIFF" seguida de "WEBP".
                this.buffer.reset(4);
                PeekableInput input = (PeekableInput) extractorInput;
                input.readFully(this.buffer.data, 0, 4, false);
                ByteReader w2 = this.buffer;
                // readInt's result is widened to long for the comparison with a long constant.
                if (w2.readInt() != 1380533830L) {
                    return false;
                }
                // Skips the 4-byte size field between the two markers.
                input.skipFully(4, false);
                this.buffer.reset(4);
                input.readFully(this.buffer.data, 0, 4, false);
                ByteReader w3 = this.buffer;
                return w3.readInt() == 1464156752L;
            }
        }
    }

    @Override
    public final void init(ExtractorSink output) {
        switch (this.type) {
            case 0:
                this.trackOutput.init(output);
                return;

            default:
                this.trackOutput.init(output);
        }
    }

    @Override
    public final int read(ExtractorSource extractorInput, SeekPosition position) throws IOException {
        switch (this.type) {
            case 0:
                return this.trackOutput.read(extractorInput, position);
            default:
                return this.trackOutput.read(extractorInput, position);
        }
    }

    @Override
    public final void release() {
        switch (this.type) {
            case 0:
                return;

            default:
        }
    }

}
