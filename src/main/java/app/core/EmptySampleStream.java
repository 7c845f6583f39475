/*
 * Sample stream with no data: always ready, never throws, skips 0 samples, and each read only sets
 * flag 4 on the buffer and returns -4.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

public final class EmptySampleStream implements SampleStream {

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {}

    @Override
    public final int readData(SourcePair sourcePair, DecoderInputBuffer decoderInputBuffer, int i) {
        decoderInputBuffer.setFlags(4);
        return -4;
    }

    @Override
    public final int skipData(long j) {
        return 0;
    }
}
