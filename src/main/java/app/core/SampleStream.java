/*
 * Declares how a consumer checks readiness, reads data into a DecoderInputBuffer, skips to a
 * position and surfaces errors.
 */
package app.core;

import androidx.media3.decoder.DecoderInputBuffer;

public interface SampleStream {
    void maybeThrowError();

    int readData(SourcePair formatHolder, DecoderInputBuffer buffer, int readFlags);

    boolean isReady();

    int skipData(long positionUs);
}
