/*
 * Abstracts a source that can be opened, read through an input, and skipped.
 */
package app.core;

import java.io.IOException;

public interface ChunkSource {
    SeekableSource open();

    long read(ExtractorInput2 extractorInput2) throws IOException;

    void skip(long amount);
}
