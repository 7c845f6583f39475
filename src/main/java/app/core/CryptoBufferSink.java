/*
 * Declares a sink that queues input buffers by index, either plain with a size or secure with a
 * CryptoInfo, plus start, setParameters, stop, reset and flush calls.
 */
package app.core;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

public interface CryptoBufferSink {
    void queueSecureInputBuffer(int index, CryptoInfo info, long presentationTimeUs, int flags);
    void queueInputBuffer(int index, int size, long presentationTimeUs, int flags);

    void start();
    void setParameters(Bundle params);
    void stop();
    void reset();
    void flush();
}
